/*
 * Callback with two receive notifications, one also carrying a Long amount.
 */
package com.dratavan.erban.callback

interface  GoldTransferListener {
    fun onReceiveWithAmount(odd:String, amount:Long)

    fun onReceive(odd:String?)
}

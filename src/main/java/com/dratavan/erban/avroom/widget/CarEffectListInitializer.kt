/*
 * Supplies a new, empty CarInfo list each time it is invoked.
 */
package com.dratavan.erban.avroom.widget

import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo

internal object CarEffectListInitializer : () -> ArrayList<CarInfo> {
    override fun invoke() = ArrayList<CarInfo>()
}

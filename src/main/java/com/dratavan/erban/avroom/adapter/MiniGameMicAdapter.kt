/*
 * Shows the mini-game mic seats as a horizontal row sized by the manager's mgMicNum. Every seat
 * reports taps through the same optional callback, which receives no position, so a tap on any
 * seat has the same effect.
 */
package com.dratavan.erban.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

class MiniGameMicAdapter(context: Context) : BaseRoomAdapter(context) {

    /**
     * Null until setOnItemClickListener is called, and taps before then do nothing.
     */
    private var onItemClick: (() -> Unit)? = null

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int {
        return AvRoomDataManager.get().mgMicNum
    }

    fun setOnItemClickListener(onClick: () -> Unit) {
        // Replaces any earlier callback, because only one is kept.
        onItemClick = onClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MiniGameViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_game_mini, parent, false))
    }

    override fun getModeKey(): String {
        return ""
    }

    inner class MiniGameViewHolder(itemView: View) : BaseMiniViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        override fun bindData(info: RoomQueueInfo, position: Int) {
            super.bindData(info, position)
            // Set after the base binding, so it replaces any click listener the base binding may
            // have put on itemView.
            itemView.setOnClickListener { onItemClick?.invoke() }
        }

        override fun onClick(v: View) {
            // Routes this handler to the same shared callback.
            onItemClick?.invoke()
        }
    }
}

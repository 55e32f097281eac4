package com.dratavan.erban.avroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R

/**
 * The seats of a KTV room in one scrolling row, the owner's seat first, so the song panel keeps
 * the room's upper part.
 */
class KtvMicAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_game, parent, false)
        return if (viewType == 1) BaseBossViewHolder(itemView) else BaseMicViewHolder(itemView)
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 0
    }

    override fun getModeKey(): String {
        return "ktv"
    }
}

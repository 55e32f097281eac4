/*
 * Lays out the CP room's seats two per row and never shows more than the first two, mics -1 and 0,
 * all with the game mic item.
 */
package com.dratavan.erban.avroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R

/**
 * The two seats of a CP room side by side: the owner's seat (-1) and the partner's seat (0).
 */
class CpMicAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = this
    }

    /**
     * Caps the count at two: a seat map of 9 entries still gives 2 items, and a map of 1 gives 1.
     */
    override fun getItemCount(): Int = minOf(2, super.getItemCount())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BaseMicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_game, parent, false))
    }

    override fun getModeKey(): String {
        return "cp"
    }
}

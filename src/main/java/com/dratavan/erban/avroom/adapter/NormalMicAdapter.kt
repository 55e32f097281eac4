/*
 * Puts the party room's seats on a four-column grid. Adapter position 0 gets view type 1 and a
 * BaseBossViewHolder; every other seat gets a BaseMicViewHolder, both from the same item layout.
 */
package com.dratavan.erban.avroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R

/**
 * The seats of a normal party room: a four-column grid under the owner's seat, which takes the
 * whole first row.
 */
class NormalMicAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        // The span size lookup decides how many of the four columns each seat spans.
        recyclerView.layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = HeaderSpanSizeLookup()
        }
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_game, parent, false)
        return if (viewType == 1) BaseBossViewHolder(itemView) else BaseMicViewHolder(itemView)
    }

    /**
     * Only the first adapter position, the owner's mic -1, is type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 0
    }

    override fun getModeKey(): String {
        return "normal"
    }
}

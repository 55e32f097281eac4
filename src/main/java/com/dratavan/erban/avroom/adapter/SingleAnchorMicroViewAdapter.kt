/*
 * Lays out a fixed room mic grid of three columns that does not scroll. Position 0 is a
 * BossViewHolder that fills the whole row, and positions 1 to 3 are AnchorViewHolders taking one
 * column each. bindToRecyclerView must be called so that the grid, the span lookup and this
 * adapter are attached together. Each holder adjusts its own views and then passes binding on to
 * the base class.
 */
package com.dratavan.erban.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.bean.RoomQueueInfo

/**
 * com.dratavan.erban.avroom.adapter.SingleAnchorMicroViewAdapter
 */
class SingleAnchorMicroViewAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        // SPAN_COUNT must stay equal to the span of 3 that SingleAnchorSpanSizeLookup gives
        // position 0, or the first item would no longer fill the row.
        val layoutManager = object : GridLayoutManager(context, SPAN_COUNT) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        layoutManager.spanSizeLookup = SingleAnchorSpanSizeLookup()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }


    /**
     * The count is always 4, one boss item plus ANCHOR_COUNT anchors, whatever data the base class
     * holds.
     */
    override fun getItemCount() = ANCHOR_COUNT + 1

    inner class BossViewHolder(itemView: View) : BaseBossViewHolder(itemView) {


        override fun bindData(info: RoomQueueInfo, position: Int) {
            // The head-wear view is optional in the layout, so it is shown and animated only when
            // the layout contains it, and this happens before the base bind.
            val svgaWear = itemView.findViewById<SVGAImageView>(R.id.svga_head_wear)
            if (svgaWear != null) {
                svgaWear.visibility = View.VISIBLE
                svgaWear.startAnimation()
            }
            super.bindData(info, position)
        }
    }

    private inner class AnchorViewHolder(itemView: View) : BaseAnchorViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        override fun bindAnchor(info: RoomQueueInfo, position: Int) {
            val anchorLayout = itemView.findViewById<View>(R.id.micro_layout)
            val layoutParams = anchorLayout.layoutParams as ConstraintLayout.LayoutParams
            // Spread the three anchor seats across the row
            layoutParams.horizontalBias = when (position) {
                0 -> 0.85f
                2 -> 0.15f
                else -> 0.5f
            }
            // Assigning layoutParams back is what makes the new bias take effect, because changing
            // the fields alone does not request a layout pass.
            anchorLayout.layoutParams = layoutParams
            super.bindAnchor(info, position)
            // The label is cleared after the base bind, so anything the base class put into
            // tvLabel is removed for these seats.
            tvLabel?.background = null
            tvLabel?.text = ""
        }

        /**
         * An empty seat blanks only the nickname and label and does not call the base class; the
         * bias set in bindAnchor stays as it was.
         */
        override fun clearContent(position: Int) {
            tvNick.text = ""
            tvLabel?.background = null
            tvLabel?.text = ""
        }

    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) TYPE_BOSS else TYPE_ANCHOR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_BOSS) {
            val bossView = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_single_anchor_boss, parent, false)
            BossViewHolder(bossView)
        } else {
            val anchorView = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_single_anchor, parent, false)
            AnchorViewHolder(anchorView)
        }
    }

    override fun getModeKey() = "single"


    companion object {
        private const val TYPE_ANCHOR = 0
        private const val TYPE_BOSS = 1
        private const val ANCHOR_COUNT = 3
        private const val SPAN_COUNT = 3
    }
}

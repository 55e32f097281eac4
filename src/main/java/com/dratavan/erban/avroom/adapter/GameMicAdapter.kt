/*
 * Shows game-room mic seats in a horizontal strip whose length is the manager's mgMicNum. Each
 * holder first sizes its own width from the item count and then does the base binding. It then
 * shows a status label chosen from whether the member owns the room and from the member's
 * gameStatus.
 */
package com.dratavan.erban.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

class GameMicAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int {
        // Read on each call, so a change to mgMicNum only shows after the adapter is notified.
        return AvRoomDataManager.get().mgMicNum
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameStatusViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_game, parent, false))
    }

    override fun getModeKey(): String {
        return "dating"
    }

    inner class GameStatusViewHolder(itemView: View) : BaseMicViewHolder(itemView) {
        private val statusText: TextView = itemView.findViewById(R.id.tv_game_status)

        @SuppressLint("SetTextI18n")
        override fun bindData(info: RoomQueueInfo, position: Int) {
            // Set width manually
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            // Six or seven seats split the screen width evenly. Any other count uses width/7.5, so
            // seven and a half seats are visible; for example, a 1080 px screen gives 144 px per
            // seat.
            lp.width = when (itemCount) {
                6 -> ScreenUtil.screenWidth / 6
                7 -> ScreenUtil.screenWidth / 7
                else -> (ScreenUtil.screenWidth / 7.5f).toInt()
            }
            // Assigning the params back makes the view lay out again with the new width.
            itemView.layoutParams = lp

            super.bindData(info, position)

            val member = info.mChatRoomMember
            if (member != null) {
                // A non-owner with gameStatus 0 gets no label, while the owner always gets the
                // owner label whatever their status.
                if (member.gameStatus == 0 && !AvRoomDataManager.get().isRoomOwner(member.account)) {
                    statusText.visibility = View.GONE
                } else {
                    statusText.visibility = View.VISIBLE
                    // Status Text Logic
                    if (AvRoomDataManager.get().isRoomOwner(member.account)) {
                         statusText.text = "房主"
                         statusText.setBackgroundResource(R.drawable.bg_game_status_owner)
                    } else if (member.gameStatus == 2) {
                        statusText.text = "已准备"
                        statusText.setBackgroundResource(R.drawable.bg_game_status_ready)
                    } else if (member.gameStatus == 3) {
                        statusText.text = "游戏中"
                        statusText.setBackgroundResource(R.drawable.bg_game_status_playing)
                    } else {
                        // 未准备
                        statusText.text = "未准备"
                        statusText.setBackgroundResource(R.drawable.bg_game_status_not_ready)
                    }
                }
            } else {
                 // Empty seats never show a status label.
                 statusText.visibility = View.GONE
            }
        }
    }
}

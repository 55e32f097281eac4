/*
 * Lays out the dating room's mic seats in a four-column grid: position 0 is a full-width host
 * header bound by BossViewHolder, and every other position is a one-column seat bound by
 * DatingMicViewHolder. Seat binding reads shared room state from AvRoomDataManager: the current
 * room info, its blind-date state, the mic queue map and the viewer's uid. The host header may
 * show a nested one-row DatingVipAdapter for the VIP mic. That adapter binds the VIP mic position
 * whatever row it is asked for, and it reuses DatingMicViewHolder through a subclass that forces
 * the VIP marks.
 */
package com.dratavan.erban.avroom.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.utils.UserUtil
import com.dratavan.xchat_android_core.Constants
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

class DatingMicAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        // The span count of 4 must equal the span HeaderSpanSizeLookup gives position 0, or the
        // host header would not fill its row.
        val layoutManager = GridLayoutManager(context, 4).apply {
            spanSizeLookup = HeaderSpanSizeLookup()
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            BossViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_dating_boss, parent, false))
        } else {
            DatingMicViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_dating, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 gets view type 1, which matches the one position the span lookup widens.
        return if (position == 0) 1 else 0
    }

    override fun getModeKey(): String {
        return "dating"
    }

    open inner class DatingMicViewHolder(itemView: View) : BaseMicViewHolder(itemView) {

        private val genderBgView: View = itemView.findViewById(R.id.view_gender_bg)
        private val statusText: TextView = itemView.findViewById(R.id.tv_selected_status)
        private val capImage: ImageView = itemView.findViewById(R.id.iv_cap)
        /**
         * Protected so DatingVipViewHolder can force it visible after this class has hidden it.
         */
        protected val vipWearImage: ImageView = itemView.findViewById(R.id.iv_vip_wear)

        @SuppressLint("SetTextI18n")
        override fun bindData(info: RoomQueueInfo, position: Int) {
            super.bindData(info, position)
            // Without current room info, only the base binding runs and none of the dating views
            // below are updated.
            val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
            val roomMicInfo = info.mRoomMicInfo
            // Gender comes only from whether the seat position is listed in Constants.maleIndex,
            // not from the member sitting there.
            val isMale = Constants.maleIndex.contains(position)
            val currentUid = UserUtil.getCurrentUid()

            if (roomMicInfo != null) {
                genderBgView.setBackgroundResource(if (isMale) R.drawable.shape_circle_micro_man_bg else R.drawable.shape_circle_micro_woman_bg)
                statusText.setBackgroundResource(if (isMale) R.drawable.selector_dating_select_man_bg else R.drawable.selector_dating_select_woman_bg)
            }
            // Reset on every bind because holders are recycled; a VIP member with a selection
            // state may swap it for the "have present" icon below.
            vipWearImage.setImageResource(R.drawable.icon_room_dating_vip)

            val member = info.mChatRoomMember
            if (member != null) {
                // 处理选择状态
                if (currentRoomInfo.blindDateState == "1") {
                    statusText.visibility = View.GONE
                } else {
                    statusText.visibility = View.VISIBLE
                    if (member.isVipMic) {
                        // With the background removed, the selected/unselected background no
                        // longer marks a VIP member's label.
                        statusText.background = null
                        vipWearImage.setImageResource(R.drawable.icon_room_dating_vip_have_present)
                    }

                    if (member.isHasSelectUser) {
                        statusText.isSelected = true
                        // The chosen seat is spelled out in state "3", to the member themselves,
                        // or to a presiding user; everyone else only sees that a choice was made.
                        // For example, selectMicPosition 2 shows "选3号".
                        if (currentRoomInfo.blindDateState == "3" || currentUid == member.account.toLong() || AvRoomDataManager.get().isPreside(currentUid)) {
                            statusText.text = if (AvRoomDataManager.get().isDatingVipMic(member.selectMicPosition)) {
                                "选VIP"
                            } else {
                                "选" + (member.selectMicPosition + 1) + "号"
                            }
                        } else {
                            statusText.text = "已选择"
                        }
                    } else {
                        statusText.isSelected = false
                        statusText.text = "未选择"
                    }
                }

                // 处理 CapUrl
                val capUrl = member.capUrl
                // A member without a cap URL gets the cap hidden, so a recycled holder never keeps
                // an earlier member's cap.
                if (!capUrl.isNullOrEmpty()) {
                    capImage.loadUrl(capUrl, 0f, 0)
                    capImage.visibility = View.VISIBLE
                } else {
                    capImage.visibility = View.GONE
                }

                // 处理 VIP 麦标识
                vipWearImage.visibility = if (member.isVipMic) View.VISIBLE else View.GONE
                // The VIP wear icon takes the place of the base badge on a VIP mic.
                if (member.isVipMic) {
                    badgeImage?.isVisible = false
                }
            } else {
                // 空麦位处理
                statusText.visibility = View.GONE
                capImage.visibility = View.GONE
                vipWearImage.visibility = View.GONE
                // An empty VIP seat gets a blank name. Any other empty seat gets a numbered gender
                // label; for example, a male seat at position 3 reads "4号男神位". Position -1 leaves
                // the name untouched.
                if (AvRoomDataManager.DATING_VIP_MIC_POSITION == position) {
                    tvNick.text = ""
                } else if (position != -1) {
                    tvNick.text = "${position + 1}号" + (if (isMale) "男神" else "女神") + "位"
                }
            }
        }
    }

    inner class BossViewHolder(itemView: View) : BaseBossViewHolder(itemView) {
        private val vipList: RecyclerView = itemView.findViewById(R.id.rv_vip)
        private val vipWearImage: ImageView = itemView.findViewById(R.id.iv_vip_wear)

        override fun bindData(info: RoomQueueInfo, position: Int) {
            super.bindData(info, position)
            val member = info.mChatRoomMember
            if (member == null) {
                // An empty host seat shows the host title at full opacity.
                tvNick.alpha = 1f
                tvNick.text = "主持人"
                vipWearImage.visibility = View.GONE
            } else {
                 if (member.isVipMic) {
                     badgeImage?.isVisible = false
                     vipWearImage.visibility = View.VISIBLE
                 } else {
                     vipWearImage.visibility = View.GONE
                 }
            }

            // VIP List Logic: the list shows only while no mic other than 999 holds a VIP member
            var allVipEmpty = true
            val micQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap
            // Walks the map by index, reading each key and value, so every occupied mic is
            // checked.
            for (i in 0 until micQueueMemberMap.size()) {
                val key = micQueueMemberMap.keyAt(i)
                val roomQueueInfo = micQueueMemberMap.valueAt(i)
                val micMember = roomQueueInfo?.mChatRoomMember
                if (micMember != null && micMember.isVipMic && AvRoomDataManager.DATING_VIP_MIC_POSITION != key) {
                     allVipEmpty = false
                }
            }
            
            vipList.visibility = if (allVipEmpty) View.VISIBLE else View.GONE
            if (allVipEmpty) {
                // The nested adapter is created, bound and given a listener only on the first
                // bind; later binds reuse the adapter already attached to vipList and just refresh
                // it.
                var adapter = vipList.adapter as? DatingVipAdapter
                if (adapter == null) {
                    adapter = DatingVipAdapter(context)
                    adapter.bindToRecyclerView(vipList)
                    // Hands over the outer adapter's listener so taps on the VIP row go to the
                    // same handler as the other seats.
                    adapter.attachListener(this@DatingMicAdapter.listener)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }

    inner class DatingVipAdapter(context: Context) : BaseRoomAdapter(context) {
        
        override fun bindToRecyclerView(recyclerView: RecyclerView) {
            recyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            recyclerView.adapter = this
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The row position is ignored, and the single row always shows the VIP mic. If that
            // mic has no queue info, the holder is left unbound.
            val info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(AvRoomDataManager.DATING_VIP_MIC_POSITION)
            info?.let {
                (holder as BaseMicViewHolder).bindData(it, AvRoomDataManager.DATING_VIP_MIC_POSITION)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Uses the ordinary dating seat layout so that every view DatingMicViewHolder looks up
            // is present.
            return DatingVipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_dating, parent, false))
        }

        override fun getModeKey(): String = "dating_vip"

        override fun getItemCount(): Int = 1

        inner class DatingVipViewHolder(itemView: View) : DatingMicViewHolder(itemView) {
            override fun bindData(info: RoomQueueInfo, position: Int) {
                 // Runs after the parent binding, so it overrides the parent's hiding of the VIP
                 // icon for an empty or non-VIP seat and hides both badges.
                 super.bindData(info, position)
                 vipWearImage.visibility = View.VISIBLE
                 badgeImage?.isVisible = false
                 badgeText?.isVisible = false
            }
        }
    }
}

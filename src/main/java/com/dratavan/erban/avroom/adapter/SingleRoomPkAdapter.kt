/*
 * Shows a single mic seat for a single-room PK as a one-item list and binds it from the shared
 * room state in AvRoomDataManager. The view holder first lets the base holder bind the seat, then
 * adds three things on top. An empty seat shows the owner's avatar, nick and gender. A PK result
 * badge appears once the PK state leaves 1. A follow button is hidden, sends a praise request
 * through PraiseModel, and shows again if the request fails.
 */
package com.dratavan.erban.avroom.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R
import com.dratavan.erban.common.widget.CircleImageView
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.praise.PraiseModel
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_library.utils.config.BasicConfig

class SingleRoomPkAdapter(context: Context) : BaseRoomAdapter(context) {

    override fun getModeKey() = "single"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every viewType inflates the same boss-seat layout, since the list only ever holds one
        // row.
        return SingleRoomPkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_micro_single_room_pk_boss, parent, false))
    }

    /**
     * This must be called for anything to show, because it installs the linear layout manager and
     * attaches this adapter to the list.
     */
    override fun bindToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = this
    }

    override fun getItemCount(): Int {
        // The count is fixed at one, so bindData only ever gets position 0, whatever the queue
        // holds.
        return 1
    }

    inner class SingleRoomPkViewHolder(itemView: View) : BaseMicViewHolder(itemView) {
        private val labelView: TextView = itemView.findViewById(R.id.tv_label_leave_mode)
        private val leaveModeBgView: CircleImageView = itemView.findViewById(R.id.iv_bg_leave_mode)
        private val attentionView: ImageView = itemView.findViewById(R.id.iv_attention)
        private val pkResultView: ImageView = itemView.findViewById(R.id.iv_pk_result)

        override fun bindData(roomQueueInfo: RoomQueueInfo, position: Int) {
            // The base binding runs first so the overrides below of the avatar, lock and up images
            // win over what it set.
            super.bindData(roomQueueInfo, position)
            val chatMember = roomQueueInfo.mChatRoomMember
            val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            // An empty mic in leave mode or in a single room shows the owner's avatar
            if (chatMember == null && (currentRoomInfo != null && currentRoomInfo.isLeaveMode || AvRoomDataManager.get().isSingleRoom)) {
                labelView.visibility = View.VISIBLE
                leaveModeBgView.visibility = View.VISIBLE
                ImageLoader.loadResource(BasicConfig.INSTANCE.appContext, leaveModeBgView, R.drawable.bg_leave_mode)
                ivAvatar.visibility = View.VISIBLE
                ivLockImage.visibility = View.INVISIBLE
                ivUpImage.visibility = View.INVISIBLE
                ImageLoader.loadAvatar(BasicConfig.INSTANCE.appContext, AvRoomDataManager.get().avatar, ivAvatar)
                // The owner's nick and gender from the data manager stand in for the empty seat's
                // user info.
                setUserInfo(-1, AvRoomDataManager.get().nick, AvRoomDataManager.get().gender)
            } else {
                // The overlays are hidden when a member sits on the seat or when neither leave
                // mode nor single-room mode applies.
                leaveModeBgView.visibility = View.GONE
                labelView.visibility = View.GONE
            }
            val roomPkBean = AvRoomDataManager.get().roomPkLiveData.value
            // A missing PK bean or pkState 1 hides the badge. Any other state picks an image by
            // winUid: 0 shows a draw, a value equal to cUid shows a win, and anything else shows a
            // loss.
            if (roomPkBean != null && roomPkBean.pkState != 1) {
                if (roomPkBean.winUid == 0L) {
                    pkResultView.visibility = View.VISIBLE
                    pkResultView.setImageResource(R.drawable.single_room_pk_ic_result_deuce)
                } else if (roomPkBean.winUid == roomPkBean.cUid) {
                    pkResultView.visibility = View.VISIBLE
                    pkResultView.setImageResource(R.drawable.single_room_pk_ic_result_win)
                } else {
                    pkResultView.visibility = View.VISIBLE
                    pkResultView.setImageResource(R.drawable.single_room_pk_ic_result_failed)
                }
            } else {
                pkResultView.visibility = View.GONE
            }

            val roomUid = AvRoomDataManager.get().roomUid
            val isPraised = PraiseModel.get().isPraised(roomUid)
            // The button is hidden when the room is already followed or when the current user owns
            // the room.
            attentionView.visibility = if (isPraised || AvRoomDataManager.get().isRoomOwner) View.GONE else View.VISIBLE
            attentionView.setOnClickListener {
                // The button is hidden before the request finishes and is made visible again in
                // doOnError.
                attentionView.visibility = View.GONE
                // The second argument flips the praise state as it stands at click time, not at
                // bind time.
                PraiseModel.get().praise(roomUid, !PraiseModel.get().isPraised(roomUid))
                        .doOnSuccess { toast("关注成功") }
                        .doOnError { throwable: Throwable?->
                            attentionView.visibility = View.VISIBLE
                            // On failure the throwable's message is shown as a toast.
                            toast(throwable?.message)
                        }
                        .subscribe({ }, { })
            }
        }
    }
}

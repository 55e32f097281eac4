/*
 * Base of the seat adapters: it counts and binds seats straight from AvRoomDataManager's shared
 * seat map, while each subclass picks the layout manager, view holders and mode key.
 * onBindViewHolder turns the adapter position into a mic position and hands the seat's queue info
 * to whichever of the three holder kinds the subclass created. Holders set their listeners again
 * on every bind and send avatar, up-mark, lock and name taps to the listener given through
 * attachListener. While no listener is set, those taps do nothing.
 */
package com.dratavan.erban.avroom.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

/**
 * The seats of a room, read from AvRoomDataManager's seat map: adapter position p shows mic
 * position p - 1 (position 0 is the owner's mic, -1). Taps go to the attached [MicListener].
 */
abstract class BaseRoomAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until attachListener is called; every tap handler calls it through ?., so taps
     * before then do nothing.
     */
    var listener: MicListener? = null

    fun attachListener(listener: MicListener?) {
        this.listener = listener
    }

    /** Sets this adapter and its layout manager on the seat list. */
    abstract fun bindToRecyclerView(recyclerView: RecyclerView)

    /** The room layout these seats belong to. */
    open fun getModeKey(): String = ""

    /**
     * The count is the size of the shared seat map, owner's seat included, so the adapter has to
     * be notified whenever that map changes.
     */
    override fun getItemCount(): Int = AvRoomDataManager.get().mMicQueueMemberMap.size()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Adapter position 0 is mic -1, the owner's, and position 3 is mic 2. When the map has no
        // info for that mic, the holder is left as it was last bound.
        val micPosition = position - 1
        val info = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition) ?: return
        when (holder) {
            is BaseMicViewHolder -> holder.bindData(info, micPosition)
            is BaseAnchorViewHolder -> holder.bindAnchor(info, micPosition)
            is BaseMiniViewHolder -> holder.bindData(info, micPosition)
        }
    }

    /** A seat: avatar, name, lock or "go up" mark, and an optional badge. */
    open inner class BaseMicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNick: TextView = itemView.findViewById(R.id.tv_nick)
        val ivAvatar: ImageView = itemView.findViewById(R.id.avatar)
        val ivLockImage: ImageView = itemView.findViewById(R.id.iv_lock)
        val ivUpImage: ImageView = itemView.findViewById(R.id.iv_up)
        val badgeImage: ImageView? = itemView.findViewById(R.id.iv_badge)
        val badgeText: TextView? = itemView.findViewById(R.id.tv_badge)

        open fun bindData(info: RoomQueueInfo, position: Int) {
            val member = info.mChatRoomMember
            // A seat with no mic info counts as unlocked.
            val locked = info.mRoomMicInfo?.isMicLock == true
            if (member != null) {
                ivAvatar.visibility = View.VISIBLE
                ivLockImage.visibility = View.INVISIBLE
                ivUpImage.visibility = View.INVISIBLE
                ImageLoader.loadAvatar(context, member.avatar, ivAvatar)
                setUserInfo(position, member.nick, member.gender)
                badgeImage?.visibility = View.VISIBLE
            } else {
                ivAvatar.visibility = View.INVISIBLE
                ivLockImage.visibility = if (locked) View.VISIBLE else View.INVISIBLE
                ivUpImage.visibility = if (locked) View.INVISIBLE else View.VISIBLE
                // An empty seat is named by number, one above its mic position, so mic 2 reads as
                // seat 3; the owner's mic gets its own owner-seat label.
                tvNick.text = if (position == AvRoomDataManager.OWNER_MIC_POSITION) "房主位" else "${position + 1}号麦"
                badgeImage?.visibility = View.GONE
                badgeText?.visibility = View.GONE
            }
            // Listeners are set again on each bind, so a recycled holder reports its current
            // position and member; the up mark always passes null as the member.
            ivAvatar.setOnClickListener { listener?.onMicMemberClick(position, member) }
            ivUpImage.setOnClickListener { listener?.onMicMemberClick(position, null) }
            ivLockImage.setOnClickListener { listener?.onMicPositionOp(position) }
            tvNick.setOnClickListener { listener?.onMicPositionClick(position) }
        }

        /** Shows a seat's name; the gender colours the badge text when there is one. */
        fun setUserInfo(position: Int, nick: String?, gender: Int) {
            tvNick.alpha = 1f
            tvNick.text = nick
            badgeText?.visibility = View.VISIBLE
            // The badge shows the owner mark for the owner's mic and the seat number otherwise, so
            // mic 0 gives 1.
            badgeText?.text = if (position == AvRoomDataManager.OWNER_MIC_POSITION) "主" else (position + 1).toString()
            // The badge text is selected only when gender is 1; any other value clears the
            // selected state.
            badgeText?.isSelected = gender == 1
        }
    }

    /** The owner's (host) seat. */
    open inner class BaseBossViewHolder(itemView: View) : BaseMicViewHolder(itemView)

    /** An anchor seat of a single-anchor room: avatar, name and an optional label. */
    open inner class BaseAnchorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvNick: TextView = itemView.findViewById(R.id.tv_nick)
        val ivAvatar: ImageView = itemView.findViewById(R.id.avatar)
        val tvLabel: TextView? = itemView.findViewById(R.id.tv_label)

        open fun bindAnchor(info: RoomQueueInfo, position: Int) {
            val member = info.mChatRoomMember
            // An empty anchor seat gets the default avatar and blank texts through clearContent,
            // which subclasses can extend.
            if (member == null) {
                ivAvatar.setImageResource(R.drawable.default_avatar)
                clearContent(position)
            } else {
                ImageLoader.loadAvatar(context, member.avatar, ivAvatar)
                tvNick.text = member.nick
                // The label is the seat number, one above the mic position.
                tvLabel?.text = (position + 1).toString()
            }
            ivAvatar.setOnClickListener { listener?.onMicMemberClick(position, member) }
        }

        open fun clearContent(position: Int) {
            tvNick.text = ""
            tvLabel?.text = ""
        }
    }

    /** A small seat (avatar only) of the folded game-room mic row. */
    open inner class BaseMiniViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val ivAvatar: ImageView = itemView.findViewById(R.id.avatar)
        private var position = 0
        private var info: RoomQueueInfo? = null

        /**
         * Position and info are stored because the whole item's click handler reads them later,
         * after binding.
         */
        open fun bindData(info: RoomQueueInfo, position: Int) {
            this.info = info
            this.position = position
            val member = info.mChatRoomMember
            if (member == null) {
                ivAvatar.setImageResource(R.drawable.default_avatar)
            } else {
                ImageLoader.loadAvatar(context, member.avatar, ivAvatar)
            }
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            listener?.onMicMemberClick(position, info?.mChatRoomMember)
        }
    }
}

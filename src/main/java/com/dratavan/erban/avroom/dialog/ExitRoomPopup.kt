/*
 * Right-side popup inside the room screen that offers report, minimize and exit actions plus a
 * list of recommended rooms to jump to. Construction runs in declaration order: the first init
 * inflates the layout, the view properties are looked up, then the second init wires the listeners
 * and starts the recommended-room request. The request's Disposable is kept and disposed when the
 * popup is dismissed. Exiting goes through confirmExitRoom, which checks room state in
 * AvRoomDataManager in a fixed order and either asks for confirmation or exits at once.
 */
package com.dratavan.erban.avroom.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.Navigator
import com.dratavan.erban.R
import com.dratavan.erban.avroom.activity.AVRoomActivity
import com.dratavan.erban.avroom.adapter.ExitRoomAdapter
import com.dratavan.erban.avroom.presenter.HomePartyPresenter
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.image.RVDelegate
import com.dratavan.xchat_android_core.home.bean.HomeRoomInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.model.AvRoomModel
import com.dratavan.xchat_android_library.annotation.LayoutId
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

@LayoutId(R.layout.dialog_exit_room)
class ExitRoomPopup(avRoomActivity: AVRoomActivity) : PopupWindow() {

    private val exitAdapter by lazy {
        ExitRoomAdapter()
    }

    // The content view must be set before the views below are looked up
    init {
        setContentView(LayoutInflater.from(avRoomActivity).inflate(R.layout.dialog_exit_room, null))
        // Fixed width of 250dp converted to pixels, full height; being focusable lets the popup
        // receive key input such as Back.
        width = ScreenUtil.dip2px(250f)
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
    }

    private val recyclerView: RecyclerView = contentView.findViewById(R.id.recycler_view)
    private val emptyView: View = contentView.findViewById(R.id.ll_empty)
    private val reportButton: TextView = contentView.findViewById(R.id.tv_report)
    private val miniRoomButton: TextView = contentView.findViewById(R.id.tv_mini_room)
    private val exitRoomButton: TextView = contentView.findViewById(R.id.tv_exit_room)
    /**
     * Subscription to the recommended-room request, disposed by the dismiss listener.
     */
    private var disposable: Disposable? = null
    /**
     * Kept for its dialogManager, exitRoom, stopDragonGame and as the context for navigation.
     */
    val roomActivity = avRoomActivity

    /**
     * Assigned in setupViews before the request is subscribed, so the success callback can use it.
     */
    private lateinit var rvDelegate: RVDelegate<HomeRoomInfo>

    /**
     * Must come after the view properties, because setupViews reads them; disabling clipping lets
     * the window extend past the screen edges.
     */
    init {
        setupViews()
        isClippingEnabled = false
    }

    /**
     * Checks run in order: own game in progress, KTV with the owner on mic, mic queue or PK mode
     * with the user queued, then friend matching. Only the first matching case shows a confirm
     * dialog whose OK exits; if none match, the room is exited immediately.
     */
    private fun confirmExitRoom() {
        if (AvRoomDataManager.get().isSelfGamePlaying) {
            roomActivity.dialogManager.showOkCancelDialog("游戏中退出房间默认逃跑,确定进行此操作?", false,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onOk() {
                            roomActivity.exitRoom()
                        }
                    })
        } else if (AvRoomDataManager.get().isOpenKTV && AvRoomDataManager.get().isOwnerOnMic) {
            roomActivity.dialogManager.showOkCancelDialog("KTV模式下退出房间会移除您已点的所有歌曲,确定进行此操作?", false,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onOk() {
                            roomActivity.exitRoom()
                        }
                    })
        } else if ((AvRoomDataManager.get().isQueuingMicro || AvRoomDataManager.get().isOpenPKMode)
                && AvRoomDataManager.get().myIsInQueue) {
            roomActivity.dialogManager.showOkCancelDialog("退出房间将会取消你的报名,确定进行此操作?", false,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onOk() {
                            roomActivity.exitRoom()
                        }
                    })
        } else {
            //交友匹配
            if (AvRoomDataManager.get().haveStartDragon) {
                roomActivity.dialogManager.showOkCancelDialog("你正在交友匹配中，此操作代表你放弃本局匹配展示，确定进行此操作？", false,
                        object : ConfirmDialog.ConfirmListener {
                            @SuppressLint("CheckResult")
                            override fun onOk() {
                                // The room is exited once stopDragonGame emits or fails. On
                                // success the dragon state is cleared first.
                                roomActivity.stopDragonGame().subscribe(object : Consumer<String> {
                                    override fun accept(t: String?) {
                                        // A new HomePartyPresenter is created only to clear the
                                        // dragon state before exiting.
                                        HomePartyPresenter().clearDragonState()
                                        roomActivity.exitRoom()
                                    }
                                }, object : Consumer<Throwable> {
                                    override fun accept(t: Throwable?) {
                                        roomActivity.exitRoom()
                                    }
                                })
                            }

                            override fun onCancel() {
                            }

                        })
            } else {
                roomActivity.exitRoom()
            }

        }
    }

    private fun setupViews() {
        animationStyle = R.style.style_anim_right_in_out
        // Transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        reportButton.setOnClickListener {
            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            // Without current room info, nothing happens and the popup stays open.
            if (roomInfo != null) {
                Navigator.openReport(roomActivity, roomInfo.uid, "room")
                dismiss()
            }
        }
        exitRoomButton.setOnClickListener {
            confirmExitRoom()
            // Dismissed right after confirmExitRoom, so the popup closes while any confirm dialog
            // it opened stays up.
            dismiss()
        }

        miniRoomButton.setOnClickListener {
            // In a game, OK exits the room instead of minimizing; the early return skips dismiss,
            // so the popup stays open until OK is pressed.
            if (AvRoomDataManager.get().isSelfGamePlaying) {
                roomActivity.dialogManager.showOkCancelDialog("游戏中最小化房间默认逃跑,确定进行此操作?", false,
                        object : ConfirmDialog.ConfirmListener {
                            override fun onOk() {
                                roomActivity.exitRoom()
                                dismiss()
                            }
                        })
                return@setOnClickListener
            }
            // Otherwise minimizing is delegated to the activity's back handling.
            roomActivity.onBackPressed()
            dismiss()
        }
        rvDelegate = RVDelegate.Builder<HomeRoomInfo>()
                .setLayoutManager(LinearLayoutManager(roomActivity))
                .setRecyclerView(recyclerView)
                .setAdapter(exitAdapter).build()
        exitAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // getItem can return null, in which case the tap is ignored; otherwise the chosen
                // room is opened by its uid.
                val roomInfo = exitAdapter.getItem(position)
                if (roomInfo != null) {
                    AVRoomActivity.start(roomActivity, roomInfo.uid)
                    dismiss()
                }
            }
        }
        // Requests recommendations for the current room id as a string. A null or empty list shows
        // the empty view and hides the list; for example, three rooms hide the empty view and show
        // the three items. A failure shows the empty view as well.
        disposable = AvRoomModel.get()
                .getRecommendRoomList(AvRoomDataManager.get().roomId.toString())
                .subscribe(object : Consumer<List<HomeRoomInfo>> {
                    override fun accept(t: List<HomeRoomInfo>?) {
                        emptyView.visibility =
                                if (t != null && t.isNotEmpty()) View.GONE else View.VISIBLE
                        recyclerView.visibility =
                                if (t != null && t.isNotEmpty()) View.VISIBLE else View.GONE
                        rvDelegate.setData(t)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        emptyView.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                })

        // Disposing here stops a late response from updating the views after dismissal.
        setOnDismissListener {
            disposable?.dispose()
        }
    }

    companion object {

        /**
         * Exposed as a static method so Java callers can call create on the class.
         */
        @JvmStatic
        fun create(avRoomActivity: AVRoomActivity): ExitRoomPopup {
            return ExitRoomPopup(avRoomActivity)
        }
    }
}

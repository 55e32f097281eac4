/*
 * Shows the user's fan team as a full-width panel pinned to the bottom of the screen, with the
 * anchor header, the user's level and progress, the top three member avatars and a task list. init
 * sets up the window and click handlers, asks FansTeamViewModel to load data, and fills every view
 * from joinedInfo. The "more" popup is built once and reused. Its exit entry asks for confirmation
 * before calling exitFansTeam, and the activity closes only when exitResult reports true.
 */
package com.dratavan.erban.fansteam

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.ActivityFansTeamJoinedBinding
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.image.loadUrlWithDefaults
import com.dratavan.erban.ui.webview.DialogWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.fansteam.FansTeamTaskInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.utils.toast

class FansTeamJoinedActivity : BaseViewBindingActivity<ActivityFansTeamJoinedBinding>(){

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FansTeamJoinedActivity::class.java))
        }
    }

    /**
     * Both observers in init read this view model: loadTeamTaskInfo feeds joinedInfo, and
     * exitFansTeam feeds exitResult.
     */
    private val viewModel: FansTeamViewModel by viewModels()
    private lateinit var rvDelegate: RVDelegate<FansTeamTaskInfo>


    @SuppressLint("SetTextI18n")
    override fun init() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so with bottom gravity the window spans the
        // full width and is only as tall as its content.
        window.setLayout(-1,-2)
        window.setGravity(Gravity.BOTTOM)
        rvDelegate = RVDelegate.Builder<FansTeamTaskInfo>()
            .setLayoutManager(LinearLayoutManager(this))
            .setRecyclerView(binding.recyclerView)
            .setAdapter(FansTeamTaskAdapter())
            .setEmptyView(EmptyViewFactory.create(this,"暂无加入的粉丝团"))
            .build()
        binding.viewRank.setOnClickListener {
            val avRoomDataManager = AvRoomDataManager.get()
            // The room uid is read from AvRoomDataManager at click time, so the rank page follows
            // the room the user is currently in.
            DialogWebViewActivity.start(this, UriProvider.getFansTeamRankUrl(avRoomDataManager.roomUid))
        }

        binding.viewMore.setOnClickListener {
            showMorePopup(binding.viewMore)
        }
        // All the teams the user has joined.
        findViewById<View>(R.id.tv_my_fans_teams).setOnClickListener { FansTeamListActivity.start(this) }

        // Starting the load before observing loses nothing, because LiveData hands its latest
        // value to an observer when it attaches.
        viewModel.loadTeamTaskInfo()
        viewModel.joinedInfo.observe(this,{item->
            item?.apply {
                binding.ivAvatar.loadUrlWithDefaults(anchorAvatar)
                binding.tvFansTeamName.text = "${anchorNick.subAndReplaceDot(7)}的粉丝团"
                binding.tvFansTeamFansNum.text = "${teamNum}人"

                binding.ivMeAvatar.loadUrlWithDefaults(memberAvatar)
                binding.tvValue.text = "亲密值Lv.$levelSeq"


                binding.tvCurrValue.text = "$levelExper/$nextLevelExper"

                // Max is set before progress so the progress value is not clamped to an older max;
                // e.g. levelExper 30 and nextLevelExper 100 show "30/100" with the bar at 30%.
                binding.pbValue.max = nextLevelExper
                binding.pbValue.progress = levelExper

                // getOrNull yields null when fewer than three avatars exist, and that null is
                // passed straight to loadUrlWithDefaults for the empty slots.
                avatarList.getOrNull(0).apply {
                    binding.ivRank0.loadUrlWithDefaults(this)
                }

                avatarList.getOrNull(1).apply {
                    binding.ivRank1.loadUrlWithDefaults(this)
                }

                avatarList.getOrNull(2).apply {
                    binding.ivRank2.loadUrlWithDefaults(this)
                }
                rvDelegate.setData(taskVos)
            }

        })

        viewModel.exitResult.observe(this,{isSuccess->
            if(isSuccess == true){
                toast("退出粉丝团成功!")
                finish()
            }
        })


    }

    /**
     * Created on the first showMorePopup call and reused after that; isInitialized guards the
     * lateinit access.
     */
    private lateinit var popupWindow: PopupWindow

    private fun showMorePopup(anchor: View?) {
        if (anchor == null) return
        if (!::popupWindow.isInitialized) {
            val contentView: View = LayoutInflater.from(this).inflate(R.layout.popup_fans_team_more, null)
            popupWindow = PopupWindow(contentView, ScreenUtil.dip2px(124F), ScreenUtil.dip2px(98F))
            // A transparent background plus focusable lets a touch outside or the back key dismiss
            // the popup.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.setFocusable(true)
        }
        val contentView = popupWindow.contentView

        contentView.findViewById<View>(R.id.tv_rule).setOnClickListener {
            DialogWebViewActivity.start(this, UriProvider.getFansTeamRuleUrl())
            popupWindow.dismiss()
        }
        contentView.findViewById<View>(R.id.tv_exit).setOnClickListener {
            dialogManager.showOkCancelDialog("退出后粉丝团后24小时内不能再次加入,确定退出吗?",true,object :
                ConfirmDialog.ConfirmListener {
                // The popup closes before the request is sent. Success is handled by the
                // exitResult observer in init, which shows the toast and finishes.
                override fun onOk() {
                    popupWindow.dismiss()
                    viewModel.exitFansTeam()
                }

            })

        }
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}

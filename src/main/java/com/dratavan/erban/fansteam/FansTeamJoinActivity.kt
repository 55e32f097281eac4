/*
 * Shows a panel at the bottom of the screen for joining the current anchor's fan team. init sets
 * the window to full width and content height, wires the rule and rank links, asks
 * FansTeamViewModel to load the join info and then observes it. InfoObserver fills in the header,
 * up to three avatars and the privilege rows. The config with type 3 also supplies the join
 * button, whose JoinClickListener sends that config's gift to the current room and closes the
 * screen on success.
 */
package com.dratavan.erban.fansteam

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.databinding.FansTeamJoinBinding
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.ui.webview.DialogWebViewActivity
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.fansteam.FansTeamJoinInfo
import com.dratavan.xchat_android_core.fansteam.PrivilegeConfigVo
import com.dratavan.xchat_android_core.gift.GiftModel
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.net.handleBeanData
import com.dratavan.xchat_android_core.utils.subAndReplaceDot
import com.dratavan.xchat_android_core.utils.toast
import io.reactivex.functions.Consumer

class FansTeamJoinActivity : BaseViewBindingActivity<FansTeamJoinBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FansTeamJoinActivity::class.java))
        }
    }

    private val viewModel: FansTeamViewModel by viewModels()

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun init() {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        // 按钮接入
        binding.ivFansRule.setOnClickListener { DialogWebViewActivity.start(this, UriProvider.getFansTeamRuleUrl()) }
        binding.tvFansRank.setOnClickListener {
            // The rank URL is built from the room uid read at click time, so it follows whichever
            // room AvRoomDataManager holds then.
            DialogWebViewActivity.start(
                this,
                UriProvider.getFansTeamRankUrl(AvRoomDataManager.get().roomUid)
            )
        }

        viewModel.loadTeamJoinInfo()
        // LiveData gives a new observer its latest value, so observing right after starting the
        // load still gets the result whichever finishes first.
        viewModel.joinInfo.observe(this, InfoObserver(this))
    }

    class InfoObserver(val activity: FansTeamJoinActivity) : Observer<FansTeamJoinInfo> {

        override fun onChanged(info: FansTeamJoinInfo?) {
            // A null emission is skipped, and the views keep their current content.
            if (info == null) return


            activity.binding.ivAvatar.loadUrl(info.anchorAvatar)
            activity.binding.tvFansTeamName.text = "${info.anchorNick.subAndReplaceDot(7)}的粉丝团"
            activity.binding.tvFansTeamFansNum.text = "${info.teamNum}人"
            // 头像
            activity.binding.ivRank0.loadUrl(info.avatarList.getOrNull(0))
            activity.binding.ivRank1.loadUrl(info.avatarList.getOrNull(1))
            activity.binding.ivRank2.loadUrl(info.avatarList.getOrNull(2))
            // 粉丝团特权
            info.privilegeConfigVos.find { it.type == 1 }?.run {
                activity.binding.tvNameplateTitle.text = this.name
                activity.binding.tvNameplateDesc.text = this.description
                activity.binding.ivFansNameplate.loadUrl(this.icon)
            }
            info.privilegeConfigVos.find { it.type == 2 }?.run {
                activity.binding.tvGiftTitle.text = this.name
                activity.binding.tvGiftDesc.text = this.description
                activity.binding.ivFansGift.loadUrl(this.icon)
            }
            // 加入按钮
            info.privilegeConfigVos.find { it.type == 3 }?.run {
                activity.binding.ivJoinLogo.loadUrl(this.icon)
                activity.binding.tvJoin.text = this.name
                activity.binding.tvJoin.setOnClickListener(JoinClickListener(this, this@InfoObserver))
            }

        }
    }

    private class JoinClickListener(
        private val config: PrivilegeConfigVo,
        private val observer: InfoObserver
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // A null giftVo ends the click with a please-wait toast and sends nothing.
            val vo = config.giftVo ?: return "数据初始化中,请稍后~".toast()
            // The gift goes to the room uid read at click time, and bindToLifecycle ties the
            // subscription to this activity. A failure shows its message only when the message is
            // non-null.
            GiftModel.get().sendFansTeamGift(vo.giftId, AvRoomDataManager.get().roomUid.toString())
                .compose(observer.activity.bindToLifecycle())
                .handleBeanData()
                .subscribe(Consumer<GiftMultiReceiverInfo> {
                    "加入粉丝团成功!".toast()
                    observer.activity.finish()
                }, Consumer<Throwable> { it.message?.toast() })
        }
    }


}

/*
 * Shows the membership-tier page: a VipViewModel loads the tier list, the auth items and the
 * user's current tier, and LiveData observers turn them into a tab navigator, a progress bar and a
 * grid of auth items. A tab tap goes to viewModel.selectVip. The ViewModel then emits selectedVip,
 * which refills the grid and icon, and selectedIndex, which moves the indicator. With no current
 * tier, loadData fetches a charge item and wires the open button to a pay-type dialog. Payment
 * outcomes arrive in onActivityResult. A VipOpenEvent on the EventBus, registered in init and
 * unregistered in onDestroy, reloads the whole page.
 */
package com.dratavan.erban.vip

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.netease.nim.uikit.common.util.sys.TimeUtil
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dratavan.erban.R
import com.dratavan.erban.avroom.firstcharge.SelectPayTypeDialog
import com.dratavan.erban.bank_card.activity.AddBankCardAgreementActivity
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.ActivityVipMainBinding
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.setting.ModifyPwdActivity
import com.dratavan.erban.ui.webview.CommonWebViewActivity
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.xchat_android_core.UriProvider
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.bean.response.result.ChargeListResult
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.bean.PaymentResult
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.utils.toast
import com.dratavan.xchat_android_core.vip.VipAuthInfo
import com.dratavan.xchat_android_core.vip.VipInfo
import com.dratavan.xchat_android_core.vip.VipOpenEvent
import com.dratavan.xchat_android_library.utils.NumberParser
import io.reactivex.functions.Consumer
import java.net.MalformedURLException
import java.net.URL
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VipMainActivity : BaseViewBindingActivity<ActivityVipMainBinding>(), VipTabAdapter.OnTabSelectedListener {

    /**
     * One adapter serves the whole grid; the selectedVip observer changes which tier it renders
     * through setVipInfo, not by swapping adapters.
     */
    private val authAdapter = VipAuthAdapter()
    private val viewModel: VipViewModel by viewModels()
    /**
     * Stays null until init builds it.
     */
    private var rvDelegate: RVDelegate<VipAuthInfo>? = null

    /**
     * Tabs follow the order of vips, so a tab's position is the same index that onTabSelected
     * hands to selectVip. A new navigator replaces the old one every time vipInfos emits.
     */
    private fun setupNavigator(vips: List<VipInfo>) {
        val titles = vips.map { it.vipName }
        val navigator = CommonNavigator(context)
        navigator.isEnablePivotScroll = true
        // The indicator does not track touch; its selection changes only through the selectedIndex
        // observer calling onPageSelected.
        navigator.isFollowTouch = false
        val vipTabAdapter = VipTabAdapter(context, titles)
        vipTabAdapter.setOnTabSelectedListener(this)
        navigator.adapter = vipTabAdapter
        binding.magicIndicator.navigator = navigator
        navigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    /**
     * Decoding runs asynchronously and SvgaCallback sets the result. A malformed URL is swallowed,
     * so the view keeps whatever it showed before.
     */
    private fun loadSvga(view: SVGAImageView, url: String) {
        try {
            SVGAParser.shareParser().decodeFromURL(URL(url), SvgaCallback(view))
        } catch (e: MalformedURLException) {
        }
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    private fun loadData() {
        // The request is bound to the activity lifecycle, and failures are only printed by
        // ErrorConsumer.
        PayModel.get().getChargeList(9, AuthModel.get().currentUid)
                .compose(bindToLifecycle())
                .subscribe(Consumer<ChargeListResult> {
                    // Only the first charge item is used. With an empty list the button keeps its
                    // layout text and gets no click listener.
                    it.list.getOrNull(0)?.also { c ->
                        binding.tvOpenVip.text = "${c.money}立刻成为大鹅贵族"
                        binding.tvOpenVip.setOnClickListener {
                            StatisticManager.Instance().onEvent("vip_open_click", "开通贵族点击事件")
                            // Passes the product id plus the price already formatted with a
                            // currency sign.
                            SelectPayTypeDialog.newInstance(c.chargeProdId, "¥${c.money}").show(context)
                        }
                    }
                }, ErrorConsumer.instance)
    }

    /**
     * The position indexes the tier list used in setupNavigator; the tab view itself is ignored.
     */
    override fun onTabSelected(position: Int, view: TextView) {
        viewModel.selectVip(position)
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to this
        // finished activity.
        EventBus.getDefault().register(this)
        initWhiteTitleBar("贵族中心")
        // This help action is the first one added, so actionCount is 1 afterwards; the currentVip
        // observer relies on that count.
        mTitleBar.addAction(object : TitleBar.ImageAction(R.drawable.ic_vip_help) {
            override fun performAction(view: View) {
                CommonWebViewActivity.start(this@VipMainActivity, UriProvider.getVipHelpUrl())
            }
        })
        binding.ivTip.setOnClickListener {
            VipTipDialog.newInstance().show(this)
        }

        // Three-column grid with an empty-state view supplied through the delegate.
        rvDelegate = RVDelegate.Builder<VipAuthInfo>()
                .setLayoutManager(GridLayoutManager(this, 3))
                .setRecyclerView(binding.recyclerView)
                .setEmptyView(EmptyViewFactory.create(context, "没有搜索结果"))
                .setAdapter(authAdapter)
                .build()
        binding.recyclerView.isNestedScrollingEnabled = false
        // getItem can return null, and then nothing opens; otherwise the dialog gets the item's
        // picture, name and intro.
        authAdapter.setOnItemClickListener { adapter, view, position ->
            authAdapter.getItem(position)?.also {
                AuthInfoDialog.newInstance(it.descPic, it.authName, it.authIntro).show(this)
            }
        }
        // Loading starts before the observers are attached, but LiveData hands each observer the
        // latest value once it becomes active, so no result is lost.
        viewModel.loadVipPageInfo()
        // Any value other than true, including null, dismisses the dialog.
        viewModel.loadingLiveData.observe(this, Observer {
            if (it == true) {
                dialogManager.showLoadingDialog(this)
            } else {
                dialogManager.dismissLoadingDialog()
            }
        })
        viewModel.authInfos.observe(this, Observer {
            authAdapter.setNewData(it)
        })
        viewModel.vipInfos.observe(this, Observer {
            it?.also { setupNavigator(it) }
        })

        // A null current tier means the user has no membership and drives the else branch.
        viewModel.currentVip.observe(this, Observer {
            if (it != null) {
                binding.llMyVipInfo.visibility = View.VISIBLE
                binding.tvOpenVip.visibility = View.GONE
                binding.tvNotOpen.text = "当前权力值:" + it.currScore
                binding.tvCurrValue.text = "当前" + it.currScore
                binding.tvCurrLevelName.text = it.vipName
                binding.tvKeepValue.text = "保级" + it.levelKeepScore
                if (it.isMaxLevel) {
                    binding.llNextLevelDesc.visibility = View.GONE
                    binding.tvMaxLevelHint.visibility = View.VISIBLE
                    binding.tvUpValue.visibility = View.GONE
                } else {
                    binding.llNextLevelDesc.visibility = View.VISIBLE
                    binding.tvMaxLevelHint.visibility = View.GONE
                    binding.tvUpValue.visibility = View.VISIBLE
                    binding.tvNextLevelName.text = it.nextVipName
                    binding.tvUpValue.text = "升级" + it.levelUpScore
                    // Points still needed, never negative: levelUpScore 1000 with currScore 750
                    // shows 250; currScore 1200 shows 0.
                    binding.tvUpgradeValue.text = "${(it.levelUpScore - it.currScore).coerceAtLeast(0)}"
                }
                binding.tvResidueTime.text = TimeUtil.getElapseTimeForVip(it.remainSeconds)
                // Progress is clamped to the bar's max, so 1200 of 1000 draws a full bar.
                binding.seekBar.max = it.levelUpScore
                binding.seekBar.progress = min(it.currScore, it.levelUpScore)
                val params = binding.tvCurrValue.layoutParams as ConstraintLayout.LayoutParams
                // The current-value label slides along the bar by ratio: 750/1000 gives bias 0.75,
                // and anything past the goal is capped at 1.
                params.horizontalBias = min(it.currScore.toFloat() / it.levelUpScore, 1f)
                binding.tvCurrValue.layoutParams = params
                val keepIndicatorParams = binding.ivKeepIndicator.layoutParams as ConstraintLayout.LayoutParams
                // The keep-level marker is placed by the same ratio without a cap, for example
                // 500/1000 gives 0.5.
                keepIndicatorParams.horizontalBias = it.levelKeepScore.toFloat() / it.levelUpScore
                binding.ivKeepIndicator.layoutParams = keepIndicatorParams
                // The settings action is added only for owners of auth type 13 and only while the
                // help action is alone. Repeated emissions therefore never add it twice. Index 0
                // puts it before the help icon.
                if (it.ownAuthTypes?.contains(13) == true && mTitleBar.actionCount == 1) {
                    mTitleBar.addAction(object : TitleBar.ImageAction(R.drawable.ic_vip_setting) {
                        override fun performAction(view: View) {
                            VipSettingActivity.start(this@VipMainActivity)
                        }
                    }, 0)
                }
            } else {
                // The non-member view is restored and the charge item is fetched again on every
                // null emission.
                binding.llMyVipInfo.visibility = View.GONE
                binding.tvOpenVip.visibility = View.VISIBLE
                binding.slAuth.visibility = View.VISIBLE
                binding.tvNotOpen.text = "尚未开通贵族"
                loadData()
            }
        })
        viewModel.selectedVip.observe(this, Observer {
            if (it != null) {
                // Tiers marked 2 get the placeholder panel with their logo instead of the auth
                // list.
                when (it.comingSoon) {
                    2 -> { //即将上线
                        binding.llNotOpen.visibility = View.VISIBLE
                        binding.slAuth.visibility = View.GONE
                        loadSvga(binding.ivNotOpenIcon, it.vipLogo)
                    }
                    else -> {
                        binding.slAuth.visibility = View.VISIBLE
                        binding.llNotOpen.visibility = View.GONE

                        val currentVip = viewModel.currentVip.value
                        // INVISIBLE rather than GONE keeps the marker's space, so the layout does
                        // not shift between tabs.
                        binding.ivMyLevel.visibility = if (currentVip != null && it.vipLevel == currentVip.vipLevel) View.VISIBLE else View.INVISIBLE
                        // The status text shows for non-members on every tab, but for members only
                        // on their own tier.
                        binding.tvNotOpen.visibility = if (currentVip == null || currentVip != null && it.vipLevel == currentVip.vipLevel) View.VISIBLE else View.INVISIBLE
                        loadSvga(binding.ivVipIcon, it.vipLogo)
                        // Owned auth types over all auth items, for example "5/12"; null lists
                        // count as 0.
                        binding.tvAuthNum.text = "${it.ownAuthTypes?.size ?: 0}/${viewModel.authInfos.value?.size ?: 0}"
                        // The adapter re-renders every cell against the newly selected tier, so a
                        // full notify is used.
                        authAdapter.setVipInfo(it)
                        authAdapter.notifyDataSetChanged()
                    }
                }
            } else {
                "获取贵族数据失败,请重试".toast()
                // A failed selection hides both panels after the toast.
                binding.llNotOpen.visibility = View.GONE
                binding.slAuth.visibility = View.GONE
            }
        })

        // Keeps the indicator in step with the selection index from the ViewModel.
        viewModel.selectedIndex.observe(this, Observer {
            it?.also {
                binding.magicIndicator.onPageSelected(it)
            }
        })

    }

    /**
     * Overridden to give the title bar white text, a white back arrow and a transparent background
     * over the page header; a missing title_bar view is skipped.
     */
    override fun initWhiteTitleBar(title: String) {
        mTitleBar = findViewById(R.id.title_bar)
        if (mTitleBar != null) {
            mTitleBar.setTitle(title)
            mTitleBar.setImmersive(false)
            mTitleBar.setTitleColor(resources.getColor(R.color.white))
            mTitleBar.setLeftImageResource(R.drawable.arrow_left_white)
            mTitleBar.setCommonBackgroundColor(resources.getColor(R.color.transparent))
            mTitleBar.setLeftClickListener { onLeftClickListener() }
        }
    }

    /**
     * Holds the target view. On success it wraps the entity in a drawable and starts playback;
     * onError leaves the view unchanged.
     */
    class SvgaCallback : SVGAParser.ParseCompletion {
        private val view: SVGAImageView

        constructor(view: SVGAImageView) {
            this.view = view
        }

        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }

        override fun onError() {}
    }

    /**
     * Shared stateless error handler that only prints the stack trace.
     */
    private class ErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }

        companion object {
            val instance = ErrorConsumer()
        }
    }

    /**
     * The loading dialog is dismissed before the result code is checked, so it also closes on
     * cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dialogManager.dismissLoadingDialog()
        if (resultCode != RESULT_OK) return
        // Request 1000 carries a PaymentResult whose string code is parsed to an int to pick the
        // follow-up.
        if (requestCode == 1000) {
            if (data != null && data.extras != null) {
                val result = data.getParcelableExtra<PaymentResult>("key_pay_result")
                result?.apply {
                    val resCode = NumberParser.parseInt(code)
                    when (resCode) {
                        //跳转至实名认证界面
                        10108 -> {
                            // Confirming opens the real-name page in the web view.
                            dialogManager.showConfirmDialog(getString(R.string.tips_need_to_certification), getString(R.string.go_to_certification), object : ConfirmDialog.ConfirmListener {
                                override fun onOk() {
                                    CommonWebViewActivity.start(this@VipMainActivity, UriProvider.getTutuRealNamePage())
                                }
                            })
                        }
                        // Confirming opens the bank-card agreement screen.
                        30006 -> {
                            dialogManager.showConfirmDialog(getString(R.string.tips_need_bind_bank_card_first), object : ConfirmDialog.ConfirmListener {
                                override fun onOk() {
                                    AddBankCardAgreementActivity.start(this@VipMainActivity)
                                }
                            })
                        }
                        else -> {
                            // Any other code shows the result message and requests fresh wallet
                            // info, ignoring the response here.
                            toast(msg)
                            //重新获取余额
                            PayModel.get().getWalletInfo(AuthModel.get().currentUid)
                                    .subscribe()
                        }
                    }
                }

            }
        }
        // Reached only with RESULT_OK; opens the password screen with mode 3.
        if (requestCode == 200) {
            ModifyPwdActivity.start(this, 3)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. Reloading re-emits currentVip, so the page switches from the
     * open button to the member view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipOpenEvent(vipOpenEvent: VipOpenEvent) {
        "恭喜开通贵族成功!".toast()
        viewModel.loadVipPageInfo()
    }

    /**
     * Makes the status bar transparent on top of the base setup.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
    }

    /**
     * Lets content draw under the status bar.
     */
    override fun needSteepStateBar(): Boolean {
        return true
    }


    /**
     * Entry point for opening the page from any Context.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VipMainActivity::class.java))
        }
    }
}

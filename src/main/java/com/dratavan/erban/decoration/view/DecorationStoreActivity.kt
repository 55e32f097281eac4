/*
 * Hosts the decoration store: a title action, a banner, a diamond balance and five dress-type tabs
 * in a ViewPager. Each page is a DecorationCommonFragment whose dressType equals its page index.
 * The indicator and the pager are tied together: ViewPagerHelper links pager to indicator, and
 * onTabSelected moves the pager when a tab is tapped. The balance fills once at start and then
 * again on each UpdateWalletInfoEvent, so EventBus registration in init must pair with
 * unregistering in onDestroy.
 */
package com.dratavan.erban.decoration.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.databinding.DecorationStoreBinding
import com.dratavan.erban.decoration.view.widgets.DecorationSectionView
import com.dratavan.erban.decoration.view.widgets.DecorationTabAdapter
import com.dratavan.erban.decoration.viewmodel.DecorationViewModel
import com.dratavan.erban.home.helper.BannerHelper
import com.dratavan.erban.ui.pay.ChargeActivity
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.home.bean.TabInfo
import com.dratavan.xchat_android_core.pay.PayModel
import com.dratavan.xchat_android_core.pay.event.UpdateWalletInfoEvent
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.NumberFormatUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@LayoutId(R.layout.activity_decoration_store)
class DecorationStoreActivity : BaseViewBindingActivity<DecorationStoreBinding>(), DecorationSectionView.SectionSelectListener, DecorationTabAdapter.OnTabSelectListener {

    /**
     * This comes from the intent in init() and must be set before initViews() runs, which applies
     * it.
     */
    private var initialPosition: Int = 0

    /**
     * This view model is activity-scoped and separate from the fragments' own; only its banners
     * are observed here.
     */
    private val viewModel by viewModels<DecorationViewModel>()

    private fun initViews() {
        // The balance is filled directly with a null event, so it shows before any wallet event
        // arrives.
        onWalletInfoUpdate(null)
        binding.viewpager.apply {
            // Page index doubles as dressType, so index 3 ("资料卡") gets the fragment's
            // single-column card layout.
            val tabs = java.util.ArrayList<TabInfo>(5)
            tabs.add(TabInfo(0, "头饰"))
            tabs.add(TabInfo(1, "座驾"))
            tabs.add(TabInfo(2, "铭牌"))
            tabs.add(TabInfo(3, "资料卡"))
            tabs.add(TabInfo(4, "聊天气泡"))
            binding.viewIndicator.apply {
                navigator = CommonNavigator(this@DecorationStoreActivity).apply {
                    isAdjustMode = true
                    adapter = DecorationTabAdapter(this@DecorationStoreActivity, tabs).apply {
                        onTabSelectListener = this@DecorationStoreActivity
                    }
                }
                ViewPagerHelper.bind(this, binding.viewpager)
            }
            // Only the visible page reaches RESUMED. FragmentPagerAdapter keeps created fragments
            // in the FragmentManager, so getItem runs only for a position not yet created.
            adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int = tabs.size

                override fun getItem(position: Int): Fragment = DecorationCommonFragment.newInstance(position)
            }
            // This must follow the adapter assignment, because ViewPager ignores setCurrentItem
            // while it has no adapter.
            setCurrentItem(initialPosition)
        }
    }

    /**
     * DecorationTabAdapter calls this when a tab is tapped.
     */
    override fun onTabSelected(position: Int) {
        binding.viewpager.apply {
            setCurrentItem(position)
        }
    }

    override fun init() {
        EventBus.getDefault().register(this)
        initWhiteTitleBar("装扮商城")
        // The "我的装扮" action opens MyDecorationActivity with position 0.
        mTitleBar?.addAction(object : TitleBar.TextAction("我的装扮", Color.parseColor("#999999")) {
            override fun performAction(view: View) {
                MyDecorationActivity.start(this@DecorationStoreActivity, 0)
            }
        })
        // This falls back to the first tab when the caller gave no "position" extra.
        initialPosition = intent.getIntExtra("position", 0)
        initViews()
        viewModel.banners.observe(this) { data: List<BannerInfo> ->
            BannerHelper.setBanner(binding.rollView, data)
        }
        binding.btnCharge.setOnClickListener {
            ChargeActivity.start(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The event's contents are unused; the balance is re-read from PayModel on the main thread. A
     * missing wallet shows 0.0 formatted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalletInfoUpdate(event: UpdateWalletInfoEvent?) {
        binding.tvDiamondNum.text = NumberFormatUtil.formatNumber(PayModel.get().getCurrentWalletInfo()?.diamondNum ?: 0.0)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun start(context: Context, position: Int) {
            val intent = Intent(context, DecorationStoreActivity::class.java)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }
    }
}

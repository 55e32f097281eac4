/*
 * Shows a party home tab: a pager of room lists, one per tag from the activity-scoped
 * HomeViewModel, with a tab indicator above it and a shortcut to the KTV room list. Each resume,
 * and each refresh event received while resumed, calls loadTagInfo. The tags observer then
 * rebuilds the tabs through updateTabs and afterwards selects any tag requested through showTag.
 * titles, fragments and selectedTab are shared by the rebuild path and the tab-click path.
 */
package com.dratavan.erban.home.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.avroom.ktv.KtvRoomListActivity
import com.dratavan.erban.ui.user.adapter.FragmentListPagerAdapter
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.databinding.FragmentPartyBinding2
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.home.adapter.TabTitleAdapter
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.xchat_android_core.home.bean.HomeTagInfo
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PartyFragment : BaseFragment(), TabTitleAdapter.TabClickListener {
    private lateinit var mBinding: FragmentPartyBinding2

    private val fragments = arrayListOf<Fragment>()
    /**
     * Holds the trimmed tag names, index-aligned with fragments; entries are nullable because a
     * tag's name may be null.
     */
    private val titles = arrayListOf<CharSequence?>()

    /**
     * Starts at 1, so the first build shows the second page rather than the first.
     */
    private var selectedTab = 1

    private val viewModel by activityViewModels<HomeViewModel>()

    /** A tag to show once the tags are in (see showTag), 0 for none. */
    private var pendingTagId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initiate() {
        // updateTabs runs before selectPendingTag, so the lookup searches the freshly built
        // titles.
        viewModel.tags.observe(this) { list ->
            list?.let { updateTabs(list) }
            list?.let { selectPendingTag(list) }
        }
    }

    /** Selects the page of the tag with the id, now or once the tags are in. */
    fun showTag(tagId: Int) {
        // If tags are already loaded, the pending id is used and cleared at once; otherwise it
        // waits for the next tags emission.
        pendingTagId = tagId
        viewModel.tags.value?.let { selectPendingTag(it) }
    }

    private fun selectPendingTag(tagList: List<HomeTagInfo>) {
        // Finds the tag with the pending id, trims its name the same way updateTabs does, and
        // looks up that title's page; the result is -1 if the id, the name or the title is not
        // found.
        val index = tagList.firstOrNull { it.id == pendingTagId }?.name?.trim { it <= ' ' }?.let { titles.indexOf(it) } ?: -1
        if (pendingTagId != 0 && index >= 0) {
            onTabSelected(index, null)
        }
        // Cleared even when no page matched, so each request is tried against only one tag list.
        pendingTagId = 0
    }

    private fun updateTabs(tagList: List<HomeTagInfo>) {
        val oldTabInfoList = arrayListOf<CharSequence?>().apply { addAll(titles) }

        // Rebuilds only when some name is absent from the current titles; a list that only drops
        // tags keeps the old pages.
        val bool = tagList.any { !oldTabInfoList.contains(it.name) }

        if (bool) {
            titles.clear()
            fragments.clear()

            tagList.forEachIndexed { index, tabInfo ->
                val title = tabInfo.name?.trim { it <= ' ' }
                titles.add(title)
                val id = tabInfo.id
                // Two fixed titles get their own fragment types; every other tag gets a
                // RoomCommonFragment for its id.
                var fragment: Fragment = if (title == "喜欢") {
                    RoomLikeFragment.newInstance()
                } else if (title == "小游戏") {
                    RoomGameFragment.newInstance()
                } else {
                    RoomCommonFragment.newInstance(id)
                }

                fragments.add(fragment)
            }

            val commonNavigator = CommonNavigator(context)
            commonNavigator.setTitleWrapContent(false)
            commonNavigator.setTitleMargin(ScreenUtil.dip2px(2.0f))
            commonNavigator.setTitleGravity(Gravity.CENTER_VERTICAL)
            val adapter = TabTitleAdapter(titles)
            adapter.setTextSize(14)
            adapter.setTabClickListener(this)

            commonNavigator.adapter = adapter
            mBinding.magicIndicator.navigator = commonNavigator
            mBinding.viewPager.offscreenPageLimit = 2
            mBinding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
            ViewPagerHelper.bind(mBinding.magicIndicator, mBinding.viewPager)
            // Reapplies the remembered index, which is 1 on the first build.
            onTabSelected(selectedTab, null)
        }
    }

    override fun onTabSelected(position: Int, textView: TextView?) {
        this.selectedTab = position
        mBinding.viewPager.currentItem = this.selectedTab
    }

    override fun onFindViews() {
        // Binds to the already inflated root view; the non-null assertion throws if the layout has
        // no data-binding root.
        mBinding = DataBindingUtil.bind<FragmentPartyBinding2>(mView)!!
        // The KTV rooms, newest and hottest.
        mView.findViewById<View>(R.id.tv_ktv_rooms).setOnClickListener { KtvRoomListActivity.start(requireContext()) }
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_party
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeDataEvent(event: RefreshHomeDataEvent) {
        if (isResumed) {
            viewModel.loadTagInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads tags on every resume with no throttle; an unchanged list does not rebuild the
        // pager because of the check in updateTabs.
        viewModel.loadTagInfo()
    }

    companion object Factory {
        fun create(): PartyFragment {
            val args = Bundle()

            val fragment = PartyFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

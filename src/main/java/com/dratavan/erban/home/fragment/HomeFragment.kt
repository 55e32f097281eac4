package com.dratavan.erban.home.fragment

import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.dratavan.erban.R
import com.dratavan.erban.avroom.dialog.CreateRoomGameDialog
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.databinding.FragmentHomeBinding2
import com.dratavan.erban.home.HomeViewModel
import com.dratavan.erban.ui.user.adapter.FragmentListPagerAdapter

/**
 * The 派对 tab: the Recommend, Party and Live pages under their three titles, the create-room
 * entry, and the anchor card when the server has an anchor to show.
 */
class HomeFragment : BaseFragment() {
    private lateinit var binding: FragmentHomeBinding2
    private val viewModel by activityViewModels<HomeViewModel>()
    private lateinit var titles: Array<TextView>

    override fun getRootLayoutId(): Int = R.layout.fragment_home

    override fun onFindViews() {
        binding = DataBindingUtil.bind(mView)!!
    }

    override fun initiate() {
        titles = arrayOf(binding.tvTabRecommend, binding.tvTabParty, binding.tvTabLive)
        titles.forEachIndexed { index, title -> title.setOnClickListener { onTabClick(index, title) } }
        val pages = listOf(RecommendFragment.newInstance(), PartyFragment.create(), LiveFragment.create())
        binding.viewPager.offscreenPageLimit = pages.size
        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, pages)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showSelected(position)
            }
        })
        showSelected(binding.viewPager.currentItem)
        binding.tvCreateRoom.setOnClickListener { CreateRoomGameDialog().show(context) }
        viewModel.anchor.observe(viewLifecycleOwner) { anchor ->
            anchor?.let { binding.anchorCard.setAnchorInfo(it) }
        }
        viewModel.requestAnchorInfo()
    }

    /** Shows sub-tab index (0 Recommend, 1 Party, 2 Live). */
    fun onTabClick(index: Int, view: TextView?) {
        binding.viewPager.currentItem = index
    }

    /** Shows the Party page at the tag with the id (a tag of the Recommend page's grid). */
    fun showTag(tagId: Int) {
        onTabClick(1, null)
        childFragmentManager.fragments.filterIsInstance<PartyFragment>().firstOrNull()?.showTag(tagId)
    }

    private fun showSelected(position: Int) {
        titles.forEachIndexed { index, title -> title.isSelected = index == position }
    }
}

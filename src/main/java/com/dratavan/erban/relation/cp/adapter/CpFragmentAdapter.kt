/*
 * Feeds a fixed list of fragments to a pager, one page per entry; with
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is moved to the resumed state.
 */
package com.dratavan.erban.relation.cp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dratavan.erban.base.BaseFragment

/**
 * The CP task pages, one fragment each.
 */
class CpFragmentAdapter(fragmentManager: FragmentManager, private val fragments: List<BaseFragment>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}

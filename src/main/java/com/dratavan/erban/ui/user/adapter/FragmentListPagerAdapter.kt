/*
 * Pages through a fixed list of fragments in list order. Only the visible page is resumed, and the
 * others stay at STARTED.
 */
package com.dratavan.erban.ui.user.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@SuppressLint("WrongConstant")
class FragmentListPagerAdapter(fm: FragmentManager, list: List<Fragment>) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = list

    override fun getCount(): Int = fragments.size

    /**
     * Indexes the list directly, so a position outside it throws.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

}

package com.dratavan.erban.relation.cp.adapter

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dratavan.erban.base.BaseFragment

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps every page but the visible one at STARTED, never
 * RESUMED.
 */
@SuppressLint("WrongConstant")
class CpFragmentAdapter(fm: FragmentManager, private val fragments: List<BaseFragment>) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Returns the prebuilt instance; position must lie within fragments.
     */
    override fun getItem(position: Int): BaseFragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}

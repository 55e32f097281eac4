/*
 * Shows one list of CP tasks, chosen by the integer "type" argument. The view model is scoped to
 * the host activity, so every instance of this fragment observes the same `cpTaskLiveData`. Each
 * instance takes only its own part of each update: type 1 uses `dailyTask` and type 2 uses
 * `totalTask`. Any other type leaves the list empty.
 */
package com.dratavan.erban.relation.cp.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingFragment
import com.dratavan.erban.databinding.FragmentCpTaskBinding2
import com.dratavan.erban.relation.cp.adapter.CpTaskAdapter
import com.dratavan.erban.relation.cp.viewmodel.CpViewModel
import com.dratavan.xchat_android_core.relation.cp.CpTaskEntity
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(value = R.layout.fragment_cp_task)
class CpTaskFragment : BaseBindingFragment<FragmentCpTaskBinding2>() {

    companion object {
        /**
         * The "type" key here must match the key that `initiate` reads.
         */
        fun newInstance(type: Int): CpTaskFragment {
            val fragment = CpTaskFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Activity-scoped, so a single task load from the host fills every tab at once.
     */
    private val viewModel: CpViewModel by activityViewModels()
    /**
     * Stays 0 when no arguments exist, and then no observer branch matches.
     */
    private var type: Int = 0
    private lateinit var adapter: CpTaskAdapter

    override fun initiate() {
        arguments?.let {
            type = it.getInt("type")
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = CpTaskAdapter()
        // The adapter is bound before observing, so the first value already has a list to fill.
        adapter.bindToRecyclerView(mBinding.recyclerView)
        viewModel.cpTaskLiveData.observe(
            this,
            Observer<CpTaskEntity> {
                // 1: daily tasks, 2: total tasks
                when (type) {
                    1 -> {
                        adapter.setNewData(it.dailyTask)
                    }
                    2 -> {
                        adapter.setNewData(it.totalTask)
                    }
                }
            }
        )
    }


}

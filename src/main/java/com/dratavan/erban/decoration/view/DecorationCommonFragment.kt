/*
 * Shows the decorations of one dress type, taken from the fragment arguments, as a refreshable
 * list. A fragment-scoped DecorationViewModel loads the items, and its LiveData fills the
 * RVDelegate. Buying goes through a confirm dialog and then the view model. Sending posts a sticky
 * DecorationInfoEvent before opening the fans list. That event is cleared again in onDestroy, so
 * the chosen item is held only while this fragment lives.
 */
package com.dratavan.erban.decoration.view

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.DecorationCommonBinding
import com.dratavan.erban.decoration.adapter.DecorationCommonAdapter
import com.dratavan.erban.decoration.viewmodel.DecorationViewModel
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.relation.FansListActivity
import com.dratavan.xchat_android_core.decoration.DecorationInfo
import com.dratavan.xchat_android_core.decoration.DecorationInfoEvent
import com.dratavan.xchat_android_library.annotation.LayoutId
import org.greenrobot.eventbus.EventBus

@LayoutId(R.layout.fragment_decoration_common)
class DecorationCommonFragment : BaseViewBindingFragment<DecorationCommonBinding>() {

    companion object {
        /**
         * The "dressType" key must match the one read by the lazy property below.
         */
        fun newInstance(dressType: Int): DecorationCommonFragment {
            val args = Bundle()
            args.putInt("dressType", dressType)
            val fragment = DecorationCommonFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This is read on first access, which happens in init(); requireArguments() throws if the
     * fragment was built without arguments, so instances should come from newInstance.
     */
    private val dressType: Int by lazy { requireArguments().getInt("dressType") }

    private lateinit var rvDelegate: RVDelegate<DecorationInfo>

    private lateinit var decorationAdapter: DecorationCommonAdapter

    /**
     * This view model is scoped to this fragment, so each tab has its own instance, separate from
     * the activity's.
     */
    private val viewModel by viewModels<DecorationViewModel>()

    override fun init() {
        // Observing with viewLifecycleOwner drops this observer when the fragment's view is
        // destroyed.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (loading) dialogManager.showLoading(mContext) else dialogManager.dismissLoading()
        }
        // dress type 3 (profile cards) is shown as a single-column list
        decorationAdapter = if (dressType == 3) {
            DecorationCommonAdapter(R.layout.item_decoration_user_card)
        } else DecorationCommonAdapter()

        rvDelegate = RVDelegate.Builder<DecorationInfo>()
            .setAdapter(decorationAdapter)
            .setRecyclerView(binding.recyclerView)
            .setRefreshLayout(binding.refreshLayout)
            .setEmptyView(EmptyViewFactory.create(mContext, "暂无装扮"))
            .setLayoutManager(if (dressType == 3) LinearLayoutManager(mContext) else GridLayoutManager(mContext, 2))
            .build()

        // Pull-to-refresh reloads the same dress type.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.getDecorationInfoList(dressType)
        }
        // The load starts before the observer is attached, but LiveData hands its latest value to
        // a new observer, so an early result is not lost.
        viewModel.getDecorationInfoList(dressType)
        viewModel.decorations.observe(viewLifecycleOwner) {
            rvDelegate.setData(it)
        }

        // getItem can return null, for example for a stale position, so the body only runs for a
        // real item; inside apply, name, dressDay and id refer to that DecorationInfo.
        decorationAdapter.setOnItemChildClickListener { _, view, position ->
            val data = decorationAdapter.getItem(position)
            data?.apply {
                when (view.id) {
                    R.id.tv_buy -> {
                        dialogManager.showConfirmDialog("购买确认", mContext.resources.getString(R.string.buy_decoration_info_text, name, "$dressDay"), "购买", "取消", true,
                                object : ConfirmDialog.ConfirmListener {
                                    override fun onOk() {
                                        // This runs only when the dialog's OK button is pressed,
                                        // using this tab's dressType and the item's id.
                                        viewModel.buyDecoration(dressType, id)
                                    }
                                })
                    }
                    R.id.tv_send -> {
                        // The event is sticky, so it stays available to subscribers that register
                        // after it is posted.
                        EventBus.getDefault().postSticky(DecorationInfoEvent(this))
                        FansListActivity.start(mContext, "type_decoration")
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the retained event of this class, so a later subscriber does not receive
        // this fragment's stale item.
        EventBus.getDefault().removeStickyEvent(DecorationInfoEvent::class.java)
    }
}

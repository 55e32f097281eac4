/*
 * Shows a user's dynamic list, taken from the activity-shared UserInfoViewModel, in a RecyclerView
 * and handles the actions on each row. Every userDetail emission replaces the adapter's data, and
 * the adapter with its child-click handling is built only on the first emission. Tapping the more
 * button opens a menu with a report entry for other users' items and a delete entry for one's own.
 * Tapping share passes the bean to ShareHelper. Deleting goes through a confirm dialog and then
 * DynamicModel.delete, and the row is removed only if the same item is still at that position.
 */
package com.dratavan.erban.ui.user.view

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.trello.rxlifecycle3.android.FragmentEvent
import com.dratavan.erban.Navigator
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.FragmentUserinfoDynamicBinding2
import com.dratavan.erban.share.helper.ShareHelper
import com.dratavan.erban.ui.user.adapter.UserInfoDynamicAdapter
import com.dratavan.erban.ui.user.viewmodel.UserInfoViewModel
import com.dratavan.erban.ui.widget.PopupMenuItem
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.community.bean.WorldDynamicBean
import com.dratavan.xchat_android_core.community.dynamic.DynamicModel
import com.dratavan.xchat_android_core.statistic.StatisticManager
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.fragment_userinfo_dynamic)
class UserInfoDynamicFragment : BaseViewBindingFragment<FragmentUserinfoDynamicBinding2>() {
    /**
     * activityViewModels scopes the model to the host activity, so this fragment reads the same
     * userDetail as the activity's other views.
     */
    private val viewModelLazy: UserInfoViewModel by activityViewModels()

    private var adapter: UserInfoDynamicAdapter? = null
    private fun setDynamicList(list: List<WorldDynamicBean>) {
        // Setup runs once, and later calls only swap data, so the listener and layout manager are
        // never attached twice.
        if (adapter == null) {
            binding.rvDynamic.layoutManager = LinearLayoutManager(mContext)
            adapter = UserInfoDynamicAdapter(mContext)
            adapter?.setEnableLoadMore(false)
            adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
                val adapter1 = adapter
                // The nullable cast means that if no item is returned at the position, the click
                // does nothing.
                val bean = adapter1?.getItem(position) as WorldDynamicBean?
                if (bean != null) {
                    if (view.id == R.id.iv_more) {//更多
                        val menuItems: MutableList<PopupMenuItem> = ArrayList()
                        // The report entry is added only when the bean's uid is not the current
                        // user.
                        if (!UserModel.get().isMyseft(bean.uid)) {
                            menuItems.add(PopupMenuItem("举报", PopupMenuItem.MenuItemListener {
                                //动态广场举报
                                StatisticManager.Instance().onEvent("world_report_moments",
                                        "举报动态" + "-区分-" + "动态广场")
                                Navigator.openReportPage(mContext, bean.uid, "DYNAMIC_SQUARE")
                            }))
                        }
                        // Delete is offered when the uid is the user's own or worldUid matches the
                        // current auth uid. If both hold, only one delete entry is still added.
                        if (UserModel.get().isMyseft(bean.uid) || isSelfDynamic(bean)) {
                            menuItems.add(PopupMenuItem("删除", PopupMenuItem.MenuItemListener {
                                // Passes the position and adapter captured at click time, and
                                // confirmDelete reads the item again from them.
                                confirmDelete(position, adapter)
                            }))
                        }
                        dialogManager.showMenuItemsDialog(menuItems, "取消")
                    } else if (view.id == R.id.ll_share) {
                        //分享动态
                        StatisticManager.Instance().onEvent("world_share_moments",
                                "分享动态" + "-区分-" + "动态广场")
                        ShareHelper(activity).shareDynamic(bean)
                    }
                }
            }
            binding.rvDynamic.adapter = adapter
        }
        // Replaces the whole list on each emission, so an empty list clears every row.
        adapter?.setNewData(list)
    }

    private val viewModel: UserInfoViewModel
        get() = viewModelLazy

    override fun init() {
        viewModel.userDetail.observe(this, Observer { dataBean ->
            setDynamicList(dataBean.dynamicInfo)
        })
    }

    /**
     * Returns false for a null bean.
     */
    private fun isSelfDynamic(bean: WorldDynamicBean?): Boolean {
        return bean != null && bean.worldUid == AuthModel.get().currentUid
    }

    /**
     * 确认删除动态
     */
    private fun confirmDelete(position: Int, adapter: UserInfoDynamicAdapter?) {
        //动态广场删除
        StatisticManager.Instance().onEvent("world_delete_moments",
                "删除动态" + "-区分-" + "动态广场")
        dialogManager.showOkCancelDialog("删除后不可恢复，确定删除该动态吗?",
                object : ConfirmDialog.ConfirmListener {
                    override fun onOk() {
                        if (adapter != null) {
                            // Reads the item when OK is pressed rather than when the menu opened,
                            // so it reflects the list at confirmation time.
                            val item = adapter.getItem(position) as WorldDynamicBean?
                            if (item != null) {
                                // bindUntilEvent(DESTROY_VIEW) stops the subscription once the
                                // view is destroyed, so the callback does not run against a
                                // destroyed view.
                                DynamicModel.get().delete(item.worldId, item.dynamicId)
                                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                        .doOnSubscribe { dialogManager.showProgressDialog(mContext) }
                                        .subscribe(object : DontWarnObserver<String?>() {
                                            // The callback gets either a result or an error
                                            // message. A non-null message is shown as a toast
                                            // instead of removing the row.
                                            override fun accept(o: String?, throwable: String?) {
                                                super.accept(o, throwable)
                                                dialogManager.dismissDialog()
                                                if (throwable != null) {
                                                    toast(throwable)
                                                } else {
                                                    toast("删除成功")

                                                    // The list may change while the request runs. For
                                                    // example, if it shrinks to 3 items and position is
                                                    // 3, the bounds check fails and nothing is removed.
                                                    if (position < adapter.data.size) {
                                                        val bean = adapter.getItem(position) as WorldDynamicBean?
                                                        // 确认下是否和即将删除的是同一个item
                                                        if (item == bean) {
                                                            adapter.remove(position)
                                                        }
                                                    }
                                                }
                                            }
                                        })
                            }
                        }
                    }
                })
    }

    /**
     * Only calls the base class, with no extra cleanup.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Lists CP invitations and lets the user open one and accept or refuse it. The first load, pull to
 * refresh, a reply dialog timeout and any CpBindUnbindEvent all call getUserCpListData with the
 * fixed listType, and userCpListLiveData replaces the adapter's data. Tapping a record requests
 * its detail; inviteDetailLiveData then opens CpInviteReplyDialog, whose agree or refuse choice
 * opens a confirm dialog that finally calls replyInvite. The EventBus registration made in
 * observeViewModel is released in onDestroy, which also clears CpDataManager.
 */
package com.dratavan.erban.relation.cp.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.relation.cp.adapter.InviteRecordAdapter
import com.dratavan.erban.relation.cp.dialog.CpInviteReplyDialog
import com.dratavan.erban.relation.cp.dialog.InviteReplyConfirmDialog
import com.dratavan.erban.relation.cp.viewmodel.CpViewModel
import com.dratavan.erban.textspan.CpDataManager
import com.dratavan.erban.textspan.SpannableHelper
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.databinding.ActivityCpInviteRecordBinding2
import com.dratavan.xchat_android_core.relation.cp.CpBindUnbindEvent
import com.dratavan.xchat_android_core.relation.cp.CpInviteDetailEntity
import com.dratavan.xchat_android_core.relation.cp.UserCpListEntity
import com.dratavan.xchat_android_library.annotation.LayoutId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@LayoutId(R.layout.activity_cp_invite_record)
class CpInviteRecordActivity : BaseBindingActivity<ActivityCpInviteRecordBinding2>() {

    private val viewModel: CpViewModel by viewModels()
    private lateinit var adapter: InviteRecordAdapter
    /**
     * Every load on this screen passes this same value.
     */
    private val listType: Int = 1

    companion object {
        fun start(context: Context, needAlert: Boolean) {
            context.startActivity(Intent(context, CpInviteRecordActivity::class.java).apply {
                putExtra("needAlert", needAlert)
            })
        }
    }

    override fun init() {
        initTitleBar("关系申请")
        setupRecyclerView()
        observeViewModel()
        loadInvites(listType)
    }

    private fun setupRecyclerView() {
        adapter = InviteRecordAdapter(this)
        adapter.clickListener = object : InviteRecordAdapter.OnRecordClickListener {
            override fun onRecordClick(item: UserCpListEntity) {
                // Only requests the detail; the reply dialog opens when inviteDetailLiveData
                // delivers it.
                viewModel.getCpInviteDetail(item.cpId)
            }
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter.setEmptyView(EmptyViewFactory.create(this, "暂无数据"))
        adapter.bindToRecyclerView(mBinding.recyclerView)
        mBinding.swipeRefresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadInvites(listType)
            }
        })
    }

    private fun observeViewModel() {
        EventBus.getDefault().register(this)
        viewModel.userCpListLiveData.observe(this, Observer {
            adapter.setNewData(it)
        })

        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                dialogManager.showProgressDialog(this@CpInviteRecordActivity)
            } else {
                dialogManager.dismissProgressDialog()
            }

            // Runs on both true and false loading states, so a pull to refresh hands its spinner
            // over to the progress dialog as soon as loading starts.
            if (mBinding.swipeRefresh.isRefreshing) {
                mBinding.swipeRefresh.isRefreshing = false
            }
        })

        viewModel.inviteDetailLiveData.observe(this, Observer {
            showReplyDialog(it)
        })
    }

    private fun loadInvites(listType: Int) {
        viewModel.getUserCpListData(listType)
    }
    private fun showReplyConfirm(entity: CpInviteDetailEntity, isAgree: Boolean) {
        val text = "是否${if (isAgree) "同意" else "拒绝"}与${entity.inviteNick}成为CP？\n"
        // The text before the nickname is five characters for both the agree and refuse wording,
        // so the color span runs from 5 to 5 plus the nickname length; a three-character nickname
        // is colored over indexes 5 to 8.
        val builder: SpannableStringBuilder = SpannableHelper.setColorSpanText(text, Color.parseColor("#4C5AF1"), 5, entity.inviteNick.length + 5)
        if (isAgree) {
            // The note is thirteen characters long, so the 12f size covers all of it; it is
            // appended only when agreeing.
            builder.append(SpannableHelper.setSizeSpanText("（同意将自动拒绝其他邀请）", 12f, 0, 13))
        }

        InviteReplyConfirmDialog(context).apply {
            setMessage(builder)
            setListener(object : ConfirmDialog.ConfirmListener {
                override fun onOk() {
                    // 2 accepts the invite, 3 refuses it
                    viewModel.replyInvite(entity.cpId, if (isAgree) 2 else 3)
                }
            })
            show()
        }
    }

    private fun showReplyDialog(entity: CpInviteDetailEntity) {
        CpInviteReplyDialog(context).apply {
            detailEntity = entity
            listener = object : CpInviteReplyDialog.OnReplyListener {
                override fun onRefuse() {
                    // Both choices go through the confirm dialog before any reply is sent.
                    showReplyConfirm(entity, false)
                }

                override fun onAgree() {
                    showReplyConfirm(entity, true)
                }

                override fun onTimeout() {
                    // On timeout no reply is sent; the list is reloaded instead.
                    loadInvites(listType)
                }

            }
            show()
        }
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindUnbindEvent(event: CpBindUnbindEvent) {
        // Reloads the list on the main thread.
        loadInvites(listType)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Clears the shared CpDataManager singleton after unregistering.
        CpDataManager.getInstance().clear()
    }

}

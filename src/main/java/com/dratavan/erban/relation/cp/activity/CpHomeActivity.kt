/*
 * Shows the current user's CP relation and lets them unbind, revert an unbind, open either profile
 * or pick a partner from the fans list. init wires clicks to onClick, starts observing CpViewModel
 * and then requests the relation. Each relation result redraws cpView and, once a partner exists,
 * adds a task action to the title bar. Any CpBindUnbindEvent on the EventBus triggers the same
 * fetch again, so changes made on other screens come back through the same LiveData. The EventBus
 * registration made in observeViewModel is released in onDestroy.
 */
package com.dratavan.erban.relation.cp.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.base.TitleBar
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.relation.cp.viewmodel.CpViewModel
import com.dratavan.erban.ui.relation.FansListActivity
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.erban.databinding.ActivityCpHomeBinding2
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.relation.cp.CpBindUnbindEvent
import com.dratavan.xchat_android_library.annotation.LayoutId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@LayoutId(R.layout.activity_cp_home)
class CpHomeActivity : BaseBindingActivity<ActivityCpHomeBinding2>() {

    private val viewModel : CpViewModel by viewModels()
    /**
     * Read once when the activity is created; every fetch and redraw on this screen uses this
     * value.
     */
    private val currentUid: Long = AuthModel.get().currentUid
    /**
     * Guards addTaskAction, because the relation observer fires on every refresh and each refresh
     * with a partner would otherwise add another title bar action; the flag is never reset.
     */
    private var actionAdded: Boolean = false

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CpHomeActivity::class.java))
        }
    }

    override fun init() {
        initTitleBar("亲密关系")
        mBinding.cpView.setClick(this)
        observeViewModel()
        viewModel.getCpRelation(currentUid)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean = true

    private fun observeViewModel() {
        // Paired with the unregister in onDestroy, so observeViewModel must run only once per
        // instance.
        EventBus.getDefault().register(this)
        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                dialogManager.showProgressDialog(this@CpHomeActivity)
            } else {
                dialogManager.dismissProgressDialog()
            }
        })

        viewModel.cpRelationLiveData.observe(this, Observer {
            mBinding.cpView.updateCp(currentUid, 1, it)
            // A cpUid of 0 means no partner, so the task action appears only once a relation
            // exists.
            if (it.cpUid != 0L) {
                addTaskAction()
            }
        })
    }

    private fun addTaskAction() {
        if (actionAdded) {
            return
        }
        actionAdded = true
        mTitleBar.addAction(object : TitleBar.TextAction("关系任务", Color.parseColor("#4C5AF1")) {
            override fun performAction(view: View) {
                start(CpTaskActivity::class.java)
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_unbind -> {
                dialogManager.showOkCancelDialog(resources.getString(R.string.cp_unbind_tip), object : ConfirmDialog.ConfirmListener {
                    override fun onOk() {
                        viewModel.unBindCp()
                    }
                })
            }
            R.id.other_avatar -> {
                // No relation yet counts as no CP: pick one from the fans list
                if ((viewModel.cpRelationLiveData.value?.cpUid ?: 0L) == 0L) {
                    FansListActivity.start(this, "relation_cp")
                } else {
                    // The value is read again here; openUserProfile ignores a null uid.
                    openUserProfile(viewModel.cpRelationLiveData.value?.cpUid)
                }
            }
            R.id.mine_avatar -> {
                openUserProfile(viewModel.cpRelationLiveData.value?.uid)
            }
            R.id.tv_recovery_unbind -> {
                dialogManager.showOkCancelDialog(resources.getString(R.string.cp_revert_tip), object : ConfirmDialog.ConfirmListener {
                    override fun onOk() {
                        viewModel.revertUnbindCp()
                    }
                })
            }
        }
    }

    private fun openUserProfile(uid: Long?) {
        // A null uid, as when the relation has not loaded yet, opens nothing.
        uid?.let {
            UserInfoActivity.start(this@CpHomeActivity, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRelationChange(cpBindUnbindEvent: CpBindUnbindEvent) {
        // Refetches with the same uid as init, on the main thread.
        viewModel.getCpRelation(currentUid)
    }

}

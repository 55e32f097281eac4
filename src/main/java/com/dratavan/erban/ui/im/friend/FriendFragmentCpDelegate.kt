/*
 * Drives the CP invitation flow for a fragment: sendCpInvite asks the view model for invite page
 * data, the observed page data opens an invite dialog, a non-empty declaration leads to a confirm
 * dialog, and confirming calls the view model to make the invite. The view model is scoped to the
 * fragment, and its loading flag toggles one shared loading dialog. The delegate must be built
 * while the fragment has a context, since init calls requireContext and registers observers with
 * the fragment as lifecycle owner.
 */
package com.dratavan.erban.ui.im.friend

import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseFragment
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.relation.cp.dialog.CpInviteDialog
import com.dratavan.erban.relation.cp.viewmodel.CpViewModel
import com.dratavan.erban.textspan.SpannableHelper
import com.dratavan.erban.ui.pay.ChargeActivity
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity
import com.dratavan.xchat_android_core.utils.toast

class FriendFragmentCpDelegate(private val fragment: BaseFragment) {

    private val cpViewModelLazy = fragment.viewModels<CpViewModel>()
    private val viewModel: CpViewModel get() = cpViewModelLazy.value

    /**
     * The dialog is built on first show and then reused, with only its page entity replaced each
     * time.
     */
    private val inviteDialogLazy = lazy {
        CpInviteDialog(fragment.requireContext()).apply {
            this.listener = inviteListener
        }
    }

    private val inviteDialog: CpInviteDialog get() = inviteDialogLazy.value

    init {
        // This single dialog serves every loading emission, shown on true and dismissed on false.
        val confirmDialog = ConfirmDialog(fragment.requireContext())
        viewModel.loadingLiveData.observe(fragment, Observer {
            if (it) {
                confirmDialog.showLoading(fragment.context)
            } else {
                confirmDialog.dismiss()
            }
        })
        viewModel.invitePageLiveData.observe(fragment, Observer {
            this.showInviteDialog(it)
        })
    }

    private val inviteListener = object : CpInviteDialog.OnDeclarationSendListener {
        override fun onSend(cpInvitePageEntity: CpInvitePageEntity, declaration: String) {
            if (TextUtils.isEmpty(declaration)) {
                val empty =
                    fragment.context?.resources?.getString(R.string.invite_cp_empty_declaration_tip)
                empty.toast()
                return
            }
            showSendConfirmDialog(cpInvitePageEntity, declaration)
        }
    }

    fun sendCpInvite(uid: Long) {
        viewModel.getCpInvitePageData(uid)
    }

    /**
     * A dialog that is already showing is dismissed before show is called again, so it is re-shown
     * with the new entity.
     */
    private fun showInviteDialog(entity: CpInvitePageEntity) {
        inviteDialog.apply {
            this.pageEntity = entity
            if (this.isShowing) {
                this.dismiss()
            }
            this.show()
        }
    }


    private fun showSendConfirmDialog(entity: CpInvitePageEntity, s: String) {
        SpannableHelper.showConfirmDialog(
            fragment.requireContext(),
            "确定送出${entity.propsName}礼物与Ta结成CP关系吗？",
            "（若对方拒接或24小时未同意，钻石将会返还）",
            object : ConfirmDialog.ConfirmListener {
                override fun onOk() {
                    // The trailing lambda is a callback into the view model; when called, it opens
                    // a prompt whose OK button starts ChargeActivity.
                    viewModel.makeCpInvite(entity.acceptUid,
                        s,
                        entity.propsId) {
                        // A new ConfirmDialog is created each time the callback runs, separate
                        // from the loading dialog.
                        ConfirmDialog(fragment.context).showConfirm(
                            "钻石余额不足，请前去充值！",
                            object : ConfirmDialog.ConfirmListener {
                                override fun onOk() {
                                    ChargeActivity.start(fragment.requireContext())
                                }
                            })
                    }
                }
            })
    }

}

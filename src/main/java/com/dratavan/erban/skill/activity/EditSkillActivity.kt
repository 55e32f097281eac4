/*
 * Opens an existing skill record, passed as the int extra "record_id", in editable self mode.
 * loadData fetches the record through SkillModel2 behind a progress dialog and hands it to
 * SaveSkillDialog. Save, delete-confirm, back and the title bar's left button all act through that
 * same delegate, so init must create it before loading.
 */
package com.dratavan.erban.skill.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.databinding.ActivitySkillEditBinding
import com.dratavan.erban.skill.api.SkillModel2
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity
import com.dratavan.xchat_android_library.annotation.LayoutId
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
@LayoutId(R.layout.activity_skill_edit)
class EditSkillActivity : BaseBindingActivity<ActivitySkillEditBinding>() {

    companion object Launcher {
        fun launch(context: Context, item: Int) {
            val intent = Intent(context, EditSkillActivity::class.java)
            // The id lands in recordId, and init loads it for any value of zero or more.
            intent.putExtra("record_id", item)
            context.startActivity(intent)
        }
    }

    private var recordId: Int = -1
    private var deleteDialog: ConfirmDialog? = null
    private lateinit var mDelegate: SaveSkillDialog

    private fun loadData() {
        // The progress dialog opens on subscribe and is dismissed on both success and error;
        // bindToLifecycle ties the request to this screen's lifecycle.
        SkillModel2.getInstance().getSkillRecord(recordId)
            .compose(bindToLifecycle())
            .doOnSubscribe(Consumer<Disposable> { dialogManager.showProgressDialog(this) })
            .subscribe(
                Consumer<SkillRecordEntity> {
                    it.isSelf = true
                    it.isEdit = true
                    mDelegate.showSkillRecord(it)
                    dialogManager.dismissDialog()
                },
                Consumer<Throwable> {
                    it.printStackTrace()
                    toast(it.message)
                    dialogManager.dismissDialog()
                })
    }

    private fun showDeleteDialog() {
        // The confirm dialog is built once and kept in the field, and its listener reads that
        // field, so later calls show the same instance.
        if (deleteDialog == null) {
            deleteDialog = ConfirmDialog(this)
            deleteDialog?.setMessage(resources.getString(R.string.tip_delete_skill))
            deleteDialog?.setListener(object : ConfirmDialog.ConfirmListener {
                override fun onCancel() {
                    deleteDialog?.dismiss()
                }

                override fun onOk() {
                    // Confirming calls refreshSkillDelegate on the delegate before closing the
                    // dialog; cancel only closes it.
                    mDelegate.refreshSkillDelegate()
                    deleteDialog?.dismiss()
                }
            })
        }
        // A dialog that is already showing is dismissed and shown again, so repeated delete taps
        // reuse one instance.
        if (deleteDialog?.isShowing == true) {
            deleteDialog?.dismiss()
        }
        deleteDialog?.show()
    }

    override fun init() {
        mBinding.onClickListener = this
        mDelegate = SaveSkillDialog(this)
        mDelegate.initTitle()
        recordId = intent?.getIntExtra("record_id", -1) ?: -1
        if (recordId >= 0) {
            loadData()
        }
    }

    override fun onBackPressed() {
        // Back never finishes directly; it always opens the save dialog.
        mDelegate.showDialog()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_save -> {
                mDelegate.clearSkillDelegate()
            }
            R.id.btn_delete -> {
                showDeleteDialog()
            }
        }
    }

    override fun onLeftClickListener() {
        mDelegate.showDialog()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }
}

/*
 * Shows a skill record by id read-only. loadData fetches it through SkillModel2 behind a progress
 * dialog and passes it to SaveSkillDialog, marked as not the user's own and not editable. Save and
 * delete buttons are hidden and no click listener is bound, and back keeps the default behaviour.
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
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity
import com.dratavan.xchat_android_library.annotation.LayoutId
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * 技能详情
 */
@SuppressLint("CheckResult")
@LayoutId(R.layout.activity_skill_edit)
class SkillDetailActivity : BaseBindingActivity<ActivitySkillEditBinding>() {

    companion object {
        /** Opens the card of this record read-only. */
        fun start(context: Context, recordId: Int) {
            context.startActivity(Intent(context, SkillDetailActivity::class.java).putExtra("record_id", recordId))
        }
    }

    private var recordId: Int = -1
    private lateinit var mDelegate: SaveSkillDialog

    private fun loadData() {
        // The progress dialog is dismissed on both success and error, and bindToLifecycle ties the
        // request to this screen's lifecycle.
        SkillModel2.getInstance().getSkillRecord(recordId).compose(bindToLifecycle()).doOnSubscribe(
            Consumer<Disposable> { dialogManager.showProgressDialog(this) }).subscribe(
                     Consumer<SkillRecordEntity> {
                         // Both flags are false here, where EditSkillActivity sets them to true
                         // for the same kind of record.
                         it.isSelf = false
                         it.isEdit = false
                         mDelegate.showSkillRecord(it)
                         dialogManager.dismissDialog()
                     },
                     Consumer<Throwable> {
                         it.printStackTrace()
                         toast(it.message)
                         dialogManager.dismissDialog()
                     })
    }

    override fun init() {
        mDelegate = SaveSkillDialog(this)
        mDelegate.initTitle()
        mBinding.btnSave.visibility = View.GONE
        mBinding.btnDelete.visibility = View.GONE
        // A missing extra or a null intent gives -1, which skips loading; record id 0 still loads.
        recordId = intent?.getIntExtra("record_id", -1) ?: -1
        if (recordId >= 0) {
            loadData()
        }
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

/*
 * Wraps a yes/no ConfirmDialog around an activity whose binding is ActivitySkillEditBinding.
 * Confirming finishes that activity and cancelling only closes the dialog. The show methods turn a
 * property or record entity into a card with SkillCardConverter and bind it to the binding's
 * skillView. They attach a SkillDataDelegate only when the entity is both editable and the user's
 * own. The dialog is built once in init and reused by every showDialog call.
 */
package com.dratavan.erban.skill.activity

import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.databinding.ActivitySkillEditBinding
import com.dratavan.erban.skill.SkillCardConverter
import com.dratavan.erban.skill.SkillDataDelegate
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity

/**
 * 保存技能设置弹框
 */
class SaveSkillDialog(private val activity: BaseBindingActivity<ActivitySkillEditBinding>) {

    private val dialog: ConfirmDialog = ConfirmDialog(activity)

    init {
        dialog.setOkText("是")
        dialog.setCancelText("否")
        dialog.setContent(activity.resources.getString(R.string.tip_save_skill))
        dialog.setListener(object : ConfirmDialog.ConfirmListener {

            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onOk() {
                // The activity is finished first and the dialog is dismissed afterwards, so
                // confirming always leaves the screen.
                activity.finish()
                dialog.dismiss()
            }
        })
    }

    /**
     * Each call builds a new delegate on skillView, so no delegate state carries over between
     * calls or to the show methods.
     */
    fun refreshSkillDelegate() {
        SkillDataDelegate(activity.mBinding.skillView, activity)
                .deleteSkill(true)
    }

    fun clearSkillDelegate() {
        SkillDataDelegate(activity.mBinding.skillView, activity)
                .submit()
    }

    /**
     * 设置技能属性
     */
    fun showSkillProperty(skillProperty: SkillPropertyEntity) {
        var skillDataDelegate: SkillDataDelegate? = null
        // Both flags must be true; for example, isEdit true with isSelf false passes a null
        // delegate, so the card is bound without one.
        if (skillProperty.isEdit && skillProperty.isSelf) {
            skillDataDelegate = SkillDataDelegate(activity.mBinding.skillView, activity)
        }
        val skillCard = SkillCardConverter.toCardFromProperty(skillProperty, skillDataDelegate)
        activity.mBinding.skillView.bind(skillCard)
    }

    /**
     * 设置技能
     */
    fun showSkillRecord(skillRecord: SkillRecordEntity) {
        var skillDataDelegate: SkillDataDelegate? = null
        if (skillRecord.isEdit && skillRecord.isSelf) {
            skillDataDelegate = SkillDataDelegate(activity.mBinding.skillView, activity)
        }
        val skillCard = SkillCardConverter.toCardFromRecord(skillRecord, skillDataDelegate)
        activity.mBinding.skillView.bind(skillCard)
    }

    /**
     * 设置标题
     */
    fun initTitle() {
        activity.initTitleBar("技能卡")
    }

    /**
     * 显示弹框
     */
    fun showDialog() {
        // An already showing dialog is dismissed first, so every call ends with the same dialog
        // instance freshly shown.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        dialog.show()
    }

    companion object {

    }
}

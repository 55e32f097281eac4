/*
 * Carries out the edit actions of a SkillCardView for its hosting activity: choosing property
 * values, uploading a recording, deleting and saving the card. A click on an item loads the
 * property dictionary of its card, first from SkillPropertyCache and otherwise from the server,
 * caching the result. It then marks the item's current selections and opens a SkillSelectionDialog
 * whose result replaces them. Every network call is bound to the activity's lifecycle and covered
 * by the activity's progress dialog. A successful upload, save or delete posts a SkillEvent on
 * EventBus.
 */
package com.dratavan.erban.skill

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.skill.api.SkillModel2
import com.dratavan.erban.skill.api.SkillPropertyCache
import com.dratavan.erban.skill.dialog.SkillSelectionDialog
import com.dratavan.erban.skill.widget.ItemEventListener
import com.dratavan.erban.skill.widget.RecordIResourceItem
import com.dratavan.erban.skill.widget.SkillCardView
import com.dratavan.erban.skill.widget.SkillItem
import com.dratavan.xchat_android_core.file.FileModel
import com.dratavan.xchat_android_core.skill.entity.PropRefEntity
import com.dratavan.xchat_android_core.skill.entity.PropsEntity
import com.dratavan.xchat_android_core.skill.entity.SkillPostServerEntity
import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity
import com.dratavan.xchat_android_core.skill.event.SkillEvent
import com.dratavan.xchat_android_core.utils.toast
import org.greenrobot.eventbus.EventBus
import java.io.File

class SkillDataDelegate(
    private val skillView: SkillCardView,
    private val activity: BaseActivity
) : ItemEventListener {

    @SuppressLint("CheckResult")
    private fun loadProperty(item: SkillItem) {
        // The cache is keyed by cardId, so one fetch serves every item of the same card.
        val dicInfo = SkillPropertyCache.getInstance().getSkillProperty(item.attr.cardId)
        if (dicInfo == null) {
            SkillModel2.getInstance()
                .getCardInfo(item.attr.cardId)
                .compose(activity.bindToLifecycle())
                .doOnSubscribe { activity.dialogManager.showProgressDialog(activity) }
                .subscribe({
                    SkillPropertyCache.getInstance().saveSkillProperty(item.attr.cardId, it)
                    applyProps(item, it)
                    activity.dialogManager.dismissDialog()
                }, {
                    it.printStackTrace()
                    activity.toast(it.message)
                    // On failure the selection dialog still opens, but without a dictionary.
                    applyProps(item, null)
                    activity.dialogManager.dismissDialog()
                })
        } else {
            applyProps(item, dicInfo)
        }
    }

    /**
     * The card must contain one item with state 3 and one with state 4, or the !! calls throw.
     * value is always written into the audio-status item. The recording is uploaded and the whole
     * card saved only when a file is given.
     */
    private fun uploadImage(file: File?, value: Int) {
        // state 3: item holding the uploaded recording, state 4: item holding the audio status
        val recordIResourceItem = skillView.items.firstOrNull { it.attr.state == 3 }!!
        val audioStatusItem = skillView.items.firstOrNull { it.attr.state == 4 }!!
        // Only the first selection is used: it is created on first call and overwritten
        // afterwards.
        if ((audioStatusItem.attr.selectedProperties).isEmpty()) {
            audioStatusItem.attr.selectedProperties.add(PropRefEntity(audioStatusItem.attr.parentId, value.toString()))
        } else {
            (audioStatusItem.attr.selectedProperties[0] as PropRefEntity).propVal = value.toString()
        }
        // With a null file only the local audio status changes and nothing is sent.
        if (file?.absolutePath != null) {
            activity.dialogManager.showProgressDialog(activity)
            FileModel.get().uploadFile(file.absolutePath)
                .flatMap {
                    if ((recordIResourceItem.attr.selectedProperties).isEmpty()) {
                        recordIResourceItem.attr.selectedProperties.add(PropRefEntity(recordIResourceItem.attr.parentId, it))
                    } else {
                        (recordIResourceItem.attr.selectedProperties[0] as PropRefEntity).propVal = it
                    }
                    SkillModel2.getInstance().saveSkillCard(
                        SkillCardConverter.toPostEntity(skillView.attributes.id, skillView.attributes.cardId, skillView.items)
                    )
                }
                .compose(activity.bindToLifecycle())
                .subscribe({
                    activity.dialogManager.dismissDialog()
                    EventBus.getDefault().post(SkillEvent())
                    // An id of -1 marks a card built from the dictionary. For such a card the
                    // activity closes after its first save.
                    if (skillView.attributes.id == -1) {
                        activity.finish()
                    }
                }, {
                    // On failure the recording item is reset with setViewState(0). This cast
                    // requires the state-3 item to be a RecordIResourceItem.
                    activity.dialogManager.dismissDialog()
                    "上传失败,请重新录制".toast()
                    (recordIResourceItem as RecordIResourceItem).setViewState(0)
                })
        }
    }

    private fun buildPostEntity(): SkillPostServerEntity {
        val itemList = skillView.items
        val wrapAttr = skillView.attributes
        return SkillCardConverter.toPostEntity(wrapAttr.id, wrapAttr.cardId, itemList)
    }

    /**
     * The dictionary is cached and shared, so every isSelected flag is cleared first. This stops
     * marks left by an earlier item or dialog from showing. Then only entries whose id appears in
     * the item's selectedProperties are marked.
     */
    private fun applyProps(item: SkillItem, entity: SkillPropertyEntity?) {
        val selectedPropsEntity = entity?.props?.firstOrNull { it.id == item.attr.parentId }
        selectedPropsEntity?.propDictVos?.forEach { it.isSelected = false }
        selectedPropsEntity?.propDictVos?.filter { dict ->
            item.attr.selectedProperties.firstOrNull { it.propId == dict.id } != null
        }?.forEach { it.isSelected = true }
        showSelectionDialog(item, selectedPropsEntity)
    }

    private fun showSelectionDialog(item: SkillItem, entity: PropsEntity?) {
        // The callback replaces the item's selections with the chosen dictionary entries and then
        // redraws the item.
        SkillSelectionDialog(activity, entity) {
            item.attr.selectedProperties.clear()
            it.forEach { dic -> item.attr.selectedProperties.add(dic.parseToRecord()) }
            item.refresh()
        }.show()
    }

    override fun onRecordFinished(file: File?, value: Int) {
        uploadImage(file, value)
    }

    /**
     * An edit triggers a delete of the card on the server while the activity stays open.
     */
    override fun onSkillEdited() {
        deleteSkill(false)
    }

    @SuppressLint("CheckResult")
    override fun onItemClick(item: SkillItem) {
        loadProperty(item)
    }

    @SuppressLint("CheckResult")
    fun deleteSkill(finishActivity: Boolean) {
        // Unlike submit, the progress dialog is shown at once rather than on subscribe.
        activity.dialogManager.showProgressDialog(activity)
        SkillModel2.getInstance().deleteSkillCard(skillView.attributes.id)
            .compose(activity.bindToLifecycle())
            .subscribe({
                activity.toast("删除成功")
                val skillEvent = SkillEvent()
                // Event 2 reports a delete. submit posts event 1 for a save.
                skillEvent.event = 2
                EventBus.getDefault().post(skillEvent)
                activity.dialogManager.dismissDialog()
                if (finishActivity) {
                    activity.finish()
                }
            }, {
                it.printStackTrace()
                activity.toast(it.message)
                activity.dialogManager.dismissDialog()
            })
    }

    @SuppressLint("CheckResult")
    fun submit() {
        // Items marked with * must be filled before anything is sent. Otherwise a toast is shown
        // and no request is made.
        if (!skillView.isValid) {
            activity.toast("请填写或选择带*条目的内容")
            return
        }
        val entity = buildPostEntity()
        SkillModel2.getInstance()
            .saveSkillCard(entity)
            .compose(activity.bindToLifecycle())
            .doOnSubscribe {
                activity.dialogManager.showProgressDialog(activity)
            }
            .subscribe({
                activity.dialogManager.dismissDialog()
                val skillEvent = SkillEvent()
                skillEvent.event = 1
                EventBus.getDefault().post(skillEvent)
                // After a successful save the activity always closes, whatever the card's id.
                activity.finish()
            }, {
                it.printStackTrace()
                activity.toast(it.message)
                activity.dialogManager.dismissDialog()
            })
    }

}

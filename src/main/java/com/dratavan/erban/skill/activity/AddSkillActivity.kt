/*
 * Opens the skill editor for a card id given as the int extra "item", taking the card from
 * SkillPropertyCache or, on a miss, from SkillModel2 and then caching it. Each card reaches
 * SaveSkillDialog marked as the user's own and editable; init creates that delegate first because
 * a cache hit calls it synchronously. Type 3 cards are edited only after record-audio and storage
 * permissions are granted. They also set skillType, so back leaves directly instead of opening the
 * save dialog.
 */
package com.dratavan.erban.skill.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.databinding.ActivitySkillEditBinding
import com.dratavan.erban.skill.api.SkillModel2
import com.dratavan.erban.skill.api.SkillPropertyCache
import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity
import com.dratavan.xchat_android_library.annotation.LayoutId
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
@LayoutId(R.layout.activity_skill_edit)
class AddSkillActivity : BaseBindingActivity<ActivitySkillEditBinding>() {

    companion object Launcher {
        /**
         * Passes the card id as "item"; init loads a card only when this value is above zero.
         */
        fun launch(context: Context, item: Int) {
            val intent = Intent(context, AddSkillActivity::class.java)
            intent.putExtra("item", item)
            context.startActivity(intent)
        }
    }

    private lateinit var delegate: SaveSkillDialog
    /**
     * Stays -1 until an audio card is set up; only the value 3 changes how back is handled.
     */
    private var skillType = -1

    private fun requestPermissionAndEdit(entity: SkillPropertyEntity) {
        // Editing starts only when the permission result is true; a refusal shows a toast and
        // finishes this screen.
        checkPermission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(Consumer {
                if (it) {
                    startEditing(entity)
                } else {
                    toast("请给予应用必要权限，让程序可正常工作。")
                    finish()
                }
            })
    }

    /**
     * Audio skills start editing once the permissions are granted and hide the save button. They
     * also record the type so that back skips the save dialog.
     */
    private fun setupAudioLayout(entity: SkillPropertyEntity) {
        requestPermissionAndEdit(entity)
        mBinding.layoutContent.setBackgroundResource(R.drawable.bg_skill_add_audio)
        mBinding.btnSave.visibility = View.GONE
        skillType = entity.type
    }

    private fun loadSkill(item: Int) {
        val propertyEntity = SkillPropertyCache.getInstance().getSkillProperty(item)
        if (propertyEntity != null) {
            // type 3 is an audio skill
            if (propertyEntity.type == 3) {
                setupAudioLayout(propertyEntity)
            } else {
                startEditing(propertyEntity)
            }
        } else {
            // On a cache miss the fetched card is shown first and then saved under item. Later
            // launches with the same id take the cache branch above, which does not set needBack
            // or needTitle itself.
            SkillModel2.getInstance().getCardInfo(item)
                .compose(bindToLifecycle())
                .subscribe(Consumer<SkillPropertyEntity> { propertyEntity0 ->
                    if (propertyEntity0.type != 3) {
                        propertyEntity0.needBack = true
                        propertyEntity0.needTitle = true
                        startEditing(propertyEntity0)
                    } else {
                        propertyEntity0.needBack = false
                        propertyEntity0.needTitle = false
                        setupAudioLayout(propertyEntity0)
                    }
                    SkillPropertyCache.getInstance().saveSkillProperty(item, propertyEntity0)
                },  Consumer<Throwable> {
                    it.printStackTrace()
                    toast(it.message)
                })
        }
    }

    private fun startEditing(entity: SkillPropertyEntity) {
        entity.isSelf = true
        entity.isEdit = true
        delegate.showSkillProperty(entity)
    }

    override fun init() {
        delegate = SaveSkillDialog(this)
        initTitleBar("添加技能")
        mBinding.onClickListener = this
        mBinding.btnDelete.visibility = View.GONE
        // A missing extra or a null intent both become -1, so with no id, or with 0, no card is
        // loaded.
        val item = intent?.getIntExtra("item", -1) ?: -1
        if (item > 0) {
            loadSkill(item)
        }
    }

    override fun onBackPressed() {
        // Only audio cards get a normal back press; in every other state, even before a card
        // loads, back opens the save dialog and the screen stays open.
        if (skillType == 3) {
            super.onBackPressed()
            return
        }
        delegate.showDialog()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.btn_save -> {
                delegate.clearSkillDelegate()
            }
        }
    }

    override fun onLeftClickListener() {
        // Unlike back, the title bar's left button opens the save dialog even for audio cards.
        delegate.showDialog()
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

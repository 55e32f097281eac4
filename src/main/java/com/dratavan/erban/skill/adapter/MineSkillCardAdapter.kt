/*
 * Binds a user's skill records to SkillCardView rows by turning each record into card data with
 * SkillCardConverter. Every bind clears the record's edit flag. Records of type 3 are always bound
 * with isSelf false and with a SkillDataDelegate that holds the row view and the activity. All
 * other types take isSelf from the flag given to the constructor.
 */
package com.dratavan.erban.skill.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.skill.SkillCardConverter
import com.dratavan.erban.skill.SkillDataDelegate
import com.dratavan.erban.skill.widget.SkillCardView
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity

class MineSkillCardAdapter : BaseQuickAdapter<SkillRecordEntity, BaseViewHolder> {
    private val self: Boolean
    private val activity: BaseActivity

    constructor(self: Boolean,activity: BaseActivity) : super(R.layout.item_mine_skill_card) {
        this.self = self
        this.activity = activity
    }

    override fun convert(helper: BaseViewHolder, item: SkillRecordEntity) {
        val view = helper.itemView as SkillCardView
        // Cleared on every bind, so a card is never shown in edit mode after it scrolls back into
        // view.
        item.isEdit = false
        if (item.type != 3) {
            item.isSelf = self
            view.bind(SkillCardConverter.toCardFromRecord(item))
        } else {
            // Type 3 ignores the constructor flag and gets a delegate tied to this row's view.
            // That is why the activity is kept as a field.
            item.isSelf = false
            view.bind(
                SkillCardConverter.toCardFromRecord(
                    item,
                    SkillDataDelegate(view, activity)
                )
            )
        }
    }
}

/*
 * Converts skill-card data between server entities, the item and card attributes used by the card
 * widgets, and the payload sent back when saving. toCardFromProperty and toCardFromRecord both map
 * each property record through createItem and wrap the resulting list in a SkillAttribute.
 * toPostEntity goes the other way: it reduces each SkillItem to its parentId and current
 * selections.
 */
package com.dratavan.erban.skill

import com.dratavan.erban.skill.widget.ItemAttribute
import com.dratavan.erban.skill.widget.ItemEventListener
import com.dratavan.erban.skill.widget.SkillAttribute
import com.dratavan.erban.skill.widget.SkillItem
import com.dratavan.xchat_android_core.skill.entity.PropRecordVoEntity
import com.dratavan.xchat_android_core.skill.entity.SKillValueEntity
import com.dratavan.xchat_android_core.skill.entity.SkillPostServerEntity
import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity
import com.dratavan.xchat_android_core.skill.entity.SkillRecordEntity

object SkillCardConverter {

    /**
     * Builds one item attribute from a record. It copies refPropVos into a new mutable list.
     * audioStatus seeds selectedIndex and stays 0 unless the caller passes a value.
     */
    private fun createItem(
        cardId: Int,
        isSelf: Boolean,
        isEdit: Boolean,
        listener: ItemEventListener? = null,
        it: PropRecordVoEntity,
        audioStatus: Int = 0
    ): ItemAttribute {
        return ItemAttribute(
            cardId,
            isSelf,
            isEdit,
            it.state,
            it.isMust,
            it.parentId,
            it.parentVal,
            listener,
            it.refPropVos.toMutableList()
        ).also {
            it.selectedIndex = audioStatus
        }
    }

    /**
     * Cards built from the property dictionary get id -1. SkillDataDelegate relies on this to
     * recognise a card that has not been saved yet.
     */
    fun toCardFromProperty(item: SkillPropertyEntity, listener: ItemEventListener?): SkillAttribute {
        return item.props
            .map { createItem(item.cardId, item.isSelf, item.isEdit, listener, it.parsePropToRecord()) }
            .toCollection(arrayListOf())
            .let { SkillAttribute(-1, item.type, item.cardId, item.icon, item.name, item.isSelf, item.isEdit, item.pic, it) }
            .also {
                // visible follows needBack and expanded follows needTitle. These two flags are set
                // only on this path, not in toCardFromRecord.
                it.visible = item.needBack
                it.expanded = item.needTitle
            }
    }

    /**
     * Saved records keep their server id and pass audioStatus to every item.
     */
    fun toCardFromRecord(item: SkillRecordEntity, listener: ItemEventListener? = null): SkillAttribute {
        return item.propRecordVo
            .map { createItem(item.cardId, item.isSelf, item.isEdit, listener, it, item.audioStatus) }
            .toCollection(arrayListOf())
            .let { SkillAttribute(item.id, item.type, item.cardId, item.icon, item.name, item.isSelf, item.isEdit, item.pic, it) }
    }

    fun toPostEntity(id: Int, cardId: Int, itemList: List<SkillItem>): SkillPostServerEntity {
        return when {
            // An empty item list yields id 0 and cardId 0, whatever id and cardId were passed in.
            itemList.isEmpty() -> SkillPostServerEntity(0, 0, arrayListOf())
            else -> {
                // Each SkillItem becomes one value entry of its parentId and selected properties,
                // keeping item order.
                itemList.map { SKillValueEntity(it.attr.parentId, it.attr.selectedProperties) }
                    .toCollection(arrayListOf())
                    .let { SkillPostServerEntity(id, cardId, it) }
            }
        }
    }

}

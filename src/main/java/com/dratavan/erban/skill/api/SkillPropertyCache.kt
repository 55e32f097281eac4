package com.dratavan.erban.skill.api

import com.dratavan.xchat_android_core.skill.entity.SkillPropertyEntity

/**
 * The properties of each card type, keyed by cardId, kept while the skill screens are in use.
 */
class SkillPropertyCache {
    private val properties = HashMap<Int, SkillPropertyEntity>()

    fun getSkillProperty(cardId: Int): SkillPropertyEntity? = properties[cardId]

    fun saveSkillProperty(cardId: Int, entity: SkillPropertyEntity) {
        properties[cardId] = entity
    }

    fun clear() {
        properties.clear()
    }

    companion object {
        private val INSTANCE = SkillPropertyCache()
        fun getInstance(): SkillPropertyCache {
            return INSTANCE
        }
    }
}

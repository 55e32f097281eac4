/*
 * Describes a skill card and its props, plus flags marked @Transient that stay out of JVM
 * serialization.
 */
package com.dratavan.xchat_android_core.skill.entity

data class SkillPropertyEntity(
        val cardId: Int,
        val name: String,
        val icon: String,
        val pic: String,
        val type: Int,
        val props: List<PropsEntity>
) {

    @Transient
    var isEdit: Boolean = false

    //是否属于自己
    @Transient
    var isSelf: Boolean = false

    /**
     * needBack and needTitle start true and haah starts at 1000, and none of them is read from or
     * written to serialized data.
     */
    @Transient
    var needBack = true
    @Transient
    var needTitle = true
    @Transient
    var haah = 1000
}

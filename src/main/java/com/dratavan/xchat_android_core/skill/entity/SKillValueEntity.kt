/*
 * Groups the property references that share one parent id.
 */
package com.dratavan.xchat_android_core.skill.entity

data class SKillValueEntity(
        var parentId: Int,
        var refPropVos: List<PropRefEntity>
)

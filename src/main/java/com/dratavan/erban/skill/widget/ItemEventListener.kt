/*
 * Receives row clicks, finished recordings and edit notices from skill form widgets.
 */
package com.dratavan.erban.skill.widget

import java.io.File

interface ItemEventListener {
    fun onItemClick(item: SkillItem)
    fun onRecordFinished(file: File?, duration: Int)
    fun onSkillEdited()
}

/*
 * Shows each recommended declaration string as one text row; a null item is passed to the text
 * view as is.
 */
package com.dratavan.erban.relation.cp.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R

class DeclarationRecommendAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_cp_declaration_recommend) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.tv_recommend, item)
    }
}

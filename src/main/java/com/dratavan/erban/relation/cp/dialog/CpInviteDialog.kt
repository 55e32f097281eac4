/*
 * Dialog where the user writes a CP declaration before sending an invite. It fills its views from
 * pageEntity, lists recommended declarations that copy into the text field when tapped, and on
 * send passes the entity and the typed text to listener, then dismisses. pageEntity is read only
 * in init, so it must be set before then; changing it afterwards does not refresh the views.
 */
package com.dratavan.erban.relation.cp.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.dratavan.erban.R
import com.dratavan.erban.treasurebox.entry.dialog.BaseBindingDialog
import com.dratavan.erban.textspan.SpannableHelper
import com.dratavan.erban.databinding.DialogCpInviteBinding
import com.dratavan.erban.image.ImageLoader2
import com.dratavan.erban.relation.cp.adapter.DeclarationRecommendAdapter
import com.dratavan.erban.ui.widget.LinearLayoutManagerWrapper
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity
import com.dratavan.xchat_android_library.annotation.LayoutId
import com.dratavan.xchat_android_library.utils.ScreenUtils

@LayoutId(R.layout.dialog_cp_invite)
class CpInviteDialog(context: Context) : BaseBindingDialog<DialogCpInviteBinding>(context), View.OnClickListener {
    private val declarationAdapter = DeclarationRecommendAdapter()
    var pageEntity: CpInvitePageEntity? = null
    var listener: OnDeclarationSendListener? = null

    private fun initDeclarationHint() {
        // The hint has two parts styled with different sizes and colours
        binding.editDeclaration.apply {
            // The hint is styled in two ranges, indices 0 to 14 and 15 to the end, with different
            // sizes and colours, so the string resource must be long enough for those indices.
            val minChars = context.resources.getString(R.string.invite_declaration_hint)
            val minCharsSpan = SpannableHelper.setSizeSpanText(minChars, 10f, 0, 14)
            val maxCharsSpan = SpannableHelper.setSizeSpan(minCharsSpan, 8f, 15, minCharsSpan.length)
            val maxCharsColor = SpannableHelper.setColorSpan(maxCharsSpan, Color.parseColor("#603BED"), 0, 14)
            hint = SpannableHelper.setColorSpan(maxCharsColor, Color.parseColor("#6D79F4"), 15, maxCharsColor.length)
        }
        pageEntity?.run {
            // The price is truncated to a whole number; for example 52.9 is shown as "52".
            SpannableHelper.setInviteGiftPrice(context, propsName, propsPrice.toInt().toString(), binding.tvPrice)
        }
    }

    override fun init() {
        // Sized to 95% of screen width and 85% of screen height.
        width = (ScreenUtils.getScreenWidth(context) * 0.95).toInt()
        height = (ScreenUtils.getScreenHeight(context) * 0.85).toInt()
        pageEntity?.let {
            binding.cpInviteView.setInviteDialogPageData(it)
            ImageLoader2.loadImage(binding.ivProps, it.propsImg)
        }
        val layoutManagerWrapper = LinearLayoutManagerWrapper(context)
        binding.rvRecommend.layoutManager = layoutManagerWrapper
        declarationAdapter.bindToRecyclerView(binding.rvRecommend)
        // Tapping a recommendation replaces whatever the user has already typed.
        declarationAdapter.setOnItemClickListener { _, _, position ->
            declarationAdapter.getItem(position)?.let { binding.editDeclaration.setText(it) }
        }
        // With no recommendation list the adapter stays empty.
        pageEntity?.recommenTxtList?.let { declarationAdapter.setNewData(it) }
        initDeclarationHint()
        binding.tvSend.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_send -> {
                // Without pageEntity, send does nothing and the dialog stays open.
                val entity = pageEntity ?: return
                // The text is passed without any length or emptiness check here.
                listener?.onSend(entity, binding.editDeclaration.text.toString())
                dismissSafely()
            }
            R.id.iv_close -> dismissSafely()
        }
    }

    interface OnDeclarationSendListener {
        fun onSend(entity: CpInvitePageEntity, declaration: String)
    }
}

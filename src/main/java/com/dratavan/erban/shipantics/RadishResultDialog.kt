/*
 * Shows the prizes of an OpenBoxResult. The result reaches the dialog only through the fragment
 * arguments: newInstance stores it, and the lazy openBoxResult property reads it back on first use
 * inside init. A fragment created without newInstance therefore fails in init. init shows each
 * prize as a row with its image. It picks a list or a grid from the prize count, swaps the
 * background for special results, and fades the dialog in.
 */
package com.dratavan.erban.shipantics

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.image.loadUrl
import com.dratavan.erban.databinding.DialogRadishResultBinding
import com.dratavan.treasure_box.bean.OpenBoxResult
import com.dratavan.treasure_box.bean.PrizeInfo

class RadishResultDialog : BaseDialog<DialogRadishResultBinding>() {

    override fun init() {
        // The grid gets min(5, prize count) columns, so 3 prizes give 3 columns and 8 prizes give
        // 5. A null prize list falls back to 5.
        rvDelegate = RVDelegate.Builder<PrizeInfo>()
            .setAdapter(object : BaseQuickAdapter<PrizeInfo, BaseViewHolder>(R.layout.item_radish_result) {
                override fun convert(helper: BaseViewHolder, item: PrizeInfo) {
                    // The label joins name and count with "*", so a prize "Rose" with prizeNum 3
                    // shows as "Rose*3".
                    helper.setText(R.id.tv_gift_name, item.prizeName + "*" + item.prizeNum)
                    helper.getView<ImageView>(R.id.iv_gift).loadUrl(item.prizeImgUrl)
                }
            })
            .setLayoutManager(
                // A single prize is shown as a list, more prizes in a grid of at most 5 columns
                if (openBoxResult.prizeItemList != null && openBoxResult.prizeItemList!!.size == 1) LinearLayoutManager(context)
                else GridLayoutManager(context, 5.coerceAtMost(openBoxResult.prizeItemList?.size ?: 5), RecyclerView.VERTICAL, false)
            )
            .setRecyclerView(binding.recyclerView)
            .build()
        rvDelegate.setData(openBoxResult.prizeItemList)
        if (openBoxResult.isSpecialStatus) {
            binding.root.setBackgroundResource(R.drawable.pull_radish_result_bg_special)
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Alpha is set to 0 first so that the 500 ms animation fades in from fully transparent.
        binding.root.alpha = 0F
        binding.root.animate().alpha(1f).setDuration(500).start()
    }

    private lateinit var rvDelegate: RVDelegate<PrizeInfo>

    /**
     * The value is read once. A missing "openBoxResult" argument makes the !! throw.
     */
    private val openBoxResult by lazy { requireArguments().getSerializable("openBoxResult")!! as OpenBoxResult }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(openBoxResult: OpenBoxResult): RadishResultDialog {
            val args = Bundle()
            // This key must match the one read by the openBoxResult property.
            args.putSerializable("openBoxResult", openBoxResult)
            val fragment = RadishResultDialog()
            fragment.arguments = args
            return fragment
        }
    }
}

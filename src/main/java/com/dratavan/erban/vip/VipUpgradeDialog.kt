/*
 * Dialog shown after a VIP upgrade, created through newInstance with the VipInfo in its arguments.
 * It plays the level's SVGA logo and shows the level name. It offers to keep the original
 * decoration through saveOriginDisguise on the view model it shares with the host activity.
 */
package com.dratavan.erban.vip

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.base.BaseDialog
import com.dratavan.erban.databinding.VipUpgradeDialogBinding
import com.dratavan.xchat_android_core.vip.VipInfo
import java.net.MalformedURLException
import java.net.URL

class VipUpgradeDialog : BaseDialog<VipUpgradeDialogBinding>() {

    /**
     * Uses the activity's ViewModelStore, so this dialog and the activity share one VipViewModel.
     */
    private val viewModelLazy = createViewModelLazy(VipViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })
    /**
     * requireArguments throws if the dialog was not built with arguments, as newInstance does.
     */
    private val vipInfoLazy = lazy { requireArguments().getSerializable("vipInfo") as VipInfo }
    private val viewModel get() = viewModelLazy.value
    private val vipInfo get() = vipInfoLazy.value

    companion object {
        @JvmStatic
        fun newInstance(vipInfo: VipInfo) = VipUpgradeDialog().apply {
            arguments = Bundle().apply { putSerializable("vipInfo", vipInfo) }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        binding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // LiveData replays its latest value to a new observer, so a true left over from an earlier
        // save would close the dialog at once without this flag.
        var saveRequested = false
        viewModel.mutableDisguiseSavedAlias.observe(this, Observer { if (it == true && saveRequested) dismissAllowingStateLoss() })
        (activity as? BaseActivity)?.let { baseActivity ->
            val dialogManager = baseActivity.dialogManager
            // Loading feedback only appears when the host is a BaseActivity.
            viewModel.loadingLiveData.observe(this, Observer {
                if (it == true) dialogManager.show(activity) else dialogManager.dismiss()
            })
        }
        binding.btnClose.setOnClickListener { dismissAllowingStateLoss() }
        binding.btnSave.setOnClickListener {
            saveRequested = true
            viewModel.saveOriginDisguise()
        }
        try {
            // Decoding runs asynchronously; on error the animation view is simply left empty.
            SVGAParser.shareParser().decodeFromURL(URL(vipInfo.vipLogo), object :
                SVGAParser.ParseCompletion {
                override fun onError() {}
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.svgaView.setImageDrawable(SVGADrawable(videoItem))
                    binding.svgaView.startAnimation()
                }
            })
        } catch (ignored: MalformedURLException) {}
        // Congratulates the user on the new level and asks whether to keep the original
        // decoration.
        binding.tvLevelDesc.text = "恭喜你成为「${vipInfo.vipName}」！当前已自动佩戴该等级装扮，是否保留原有装扮？"
    }
}

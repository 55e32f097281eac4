/*
 * Shows a couple card as a FrameLayout wrapping a data-bound layout_cp_card, centred with full
 * width. updateCp and setInviteDialogPageData both call updateCardState, which binds the data,
 * sets the background and then works out a set of visibility flags and a height for the given
 * display type. Types 1, 2 and 3 read the CpRelation, type 5 is the invite-dialog form with
 * smaller names, and any other type hides both people. setClick hands one listener to the binding
 * and separately makes ivMenu toggle the ivUnbind dropdown. Every update hides that dropdown
 * again.
 */
package com.dratavan.erban.relation.cp.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.databinding.LayoutCpCardBinding
import com.dratavan.erban.image.ImageLoader
import com.dratavan.erban.util.view.VisibilityUtils
import com.dratavan.xchat_android_core.relation.cp.CpInvitePageEntity
import com.dratavan.xchat_android_core.relation.cp.CpRelation

class RelationCpCardView : FrameLayout {
    /**
     * Inflated during property initialisation, before any constructor body runs and without
     * attaching; the constructor adds it.
     */
    private val binding: LayoutCpCardBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.layout_cp_card, this, false
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; updateCardState later
        // overwrites the height.
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.gravity = Gravity.CENTER
        addView(binding.root, layoutParams)
    }

    /**
     * Type 1 always loads the default card background with no image URL, types 2 and 3 depend on
     * the relation, and every other type leaves the background as it was.
     */
    private fun applyCpBackground(type: Int, cpRelation: CpRelation?) {
        when (type) {
            1 -> ImageLoader.loadBackground(context, null, this, 16, R.drawable.bg_cp_card)
            2, 3 -> {
                // A null relation counts as cpUid 0, so the background is still loaded, with a
                // null image.
                val cpUid = cpRelation?.cpUid ?: 0L
                // The stored background image is only applied while no cp is bound
                if (cpUid == 0L) {
                    ImageLoader.loadBackground(context, cpRelation?.cpBackImg, this, 16, R.drawable.bg_cp_card)
                }
            }
        }
    }

    private fun updateCardState(
        uid: Long,
        type: Int,
        cpRelation: CpRelation?,
        cpInvitePageEntity: CpInvitePageEntity?
    ) {
        // Only showOther starts true; every other flag stays false unless a branch sets it, and
        // layoutHeight stays 0.
        var layoutHeight = 0
        var showEmptyView = false
        var showCpInfo = false
        var showUnbound = false
        var showUnboundBtn = false
        var showOther = true

        var showDeclaration = false
        binding.setCpRelation(cpRelation)
        // Binding and background run before the per-type null checks, so a null relation with type
        // 1, 2 or 3 updates them and then returns, keeping the earlier visibilities and height.
        applyCpBackground(type, cpRelation)
        if (cpInvitePageEntity != null) {
            // The invite entity is bound only when given, so a null leaves the previous one in the
            // binding.
            binding.setInvitePageEntity(cpInvitePageEntity)
        }
        when (type) {
            1 -> {
                if (cpRelation == null) {
                    return
                }
                showCpInfo = cpRelation.cpUid != 0L
                binding.tvCpTime.setTextColor(context.resources.getColor(R.color.white))
                showUnbound = cpRelation.waitUnbound
                // For cpUid 42: waitUnbound false shows the menu and hides the recovery text,
                // while waitUnbound true shows the recovery text and hides the menu.
                showUnboundBtn = cpRelation.cpUid != 0L && !cpRelation.waitUnbound
                updateUnboundButton(cpRelation, uid)
                layoutHeight = ScreenUtil.dip2px(180f)
            }

            2 -> {
                if (cpRelation == null) {
                    return
                }

                showCpInfo = cpRelation.cpUid != 0L
                binding.tvCpTime.setTextColor(Color.parseColor("#4514AF"))
                showDeclaration = cpRelation.cpUid != 0L
                layoutHeight = LayoutParams.WRAP_CONTENT
            }
            3 -> {
                if (cpRelation == null) {
                    return
                }
                // With cpUid 0, type 3 hides avatars, names and heart and shows the empty tip,
                // bind button and invite icon instead.
                showOther = cpRelation.cpUid != 0L
                showCpInfo = cpRelation.cpUid != 0L
                binding.tvCpTime.setTextColor(Color.parseColor("#4514AF"))
                showEmptyView = cpRelation.cpUid == 0L
                showDeclaration = cpRelation.cpUid != 0L
                layoutHeight = LayoutParams.WRAP_CONTENT
            }

            5 -> {
                // Type 5 keeps showOther true with all other flags false and uses a fixed 80dp
                // height.
                layoutHeight = ScreenUtil.dip2px(80f)
                binding.tvMineName.setTextSize(12f)
                binding.tvOtherName.setTextSize(12f)
            }

            else -> showOther = false
        }
        binding.mineAvatar.visibility = VisibilityUtils.toVisibility(showOther)
        binding.tvMineName.visibility = VisibilityUtils.toVisibility(showOther)
        binding.ivCpHeart.visibility = VisibilityUtils.toVisibility(showOther)
        binding.tvLevel.visibility = VisibilityUtils.toVisibility(showCpInfo)
        binding.tvCpTime.visibility = VisibilityUtils.toVisibility(showCpInfo)
        binding.tvRecoveryUnbind.visibility = VisibilityUtils.toVisibility(showUnbound)
        binding.otherAvatar.visibility = VisibilityUtils.toVisibility(showOther)
        binding.tvOtherName.visibility = VisibilityUtils.toVisibility(showOther)
        binding.tvCpEmptyTip.visibility = VisibilityUtils.toVisibility(showEmptyView)
        binding.btnBind.visibility = VisibilityUtils.toVisibility(showEmptyView)
        binding.ivInvite.visibility = VisibilityUtils.toVisibility(showEmptyView)
        binding.tvDeclaration.visibility = VisibilityUtils.toVisibility(showDeclaration)
        binding.flMenu.visibility = VisibilityUtils.toVisibility(showUnboundBtn)
        // The unbind dropdown is hidden on every update, whatever its state before.
        binding.ivUnbind.visibility = VisibilityUtils.toVisibility(false)
        binding.setCpRelation(cpRelation)
        val cpCardBinding = binding
        // The root's params were set in the constructor, so the height is changed in place before
        // requestLayout.
        val layoutParams: ViewGroup.LayoutParams? = cpCardBinding.getRoot().layoutParams
        layoutParams?.height = layoutHeight

        requestLayout()
    }

    private fun updateUnboundButton(
        cpRelation: CpRelation,
        uid: Long
    ) {
        // When waitUnbound is false nothing here changes. Only the user who started the unbind
        // gets an enabled revoke action with a gradient background; for anyone else it shows a
        // disabled text with no background.
        if (cpRelation.waitUnbound) {
            if (cpRelation.unboundUid != uid) {
                binding.tvRecoveryUnbind.text = "关系解绑中"
                binding.tvRecoveryUnbind.isEnabled = false
                binding.tvRecoveryUnbind.background = null
            } else {
                binding.tvRecoveryUnbind.text = "撤销解除关系"
                binding.tvRecoveryUnbind.isEnabled = true
                binding.tvRecoveryUnbind.background = ContextCompat.getDrawable(
                    context,
                    R.drawable.bg_ff696f_ffafc3_cornor_4
                )
            }
        }
    }

    fun updateCp(uid: Long, type: Int, cpRelation: CpRelation?) {
        // Passes no invite entity, so any one bound earlier stays in the binding.
        updateCardState(uid, type, cpRelation, null)
    }

    fun setClick(onClickListener: OnClickListener) {
        binding.setClick(onClickListener)
        // Toggles ivUnbind on each tap; this listener is separate from the one passed in.
        binding.ivMenu.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                val isVisible = !(binding.ivUnbind.visibility == VISIBLE)
                binding.ivUnbind.visibility = VisibilityUtils.toVisibility(isVisible)
            }
        })
    }


    fun setInviteDialogPageData(cpInvitePageEntity: CpInvitePageEntity?) {
        // Uses uid 0, type 5 and no relation, so the binding's relation is set to null.
        updateCardState(0, 5, null, cpInvitePageEntity)
    }

    companion object
}

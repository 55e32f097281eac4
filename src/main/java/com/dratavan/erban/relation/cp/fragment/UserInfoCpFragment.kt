/*
 * Shows the CP card on a user profile and keeps it in step with the shared `CpViewModel`. `init`
 * reads the "uid" argument and picks card mode 2 for the user's own profile or 3 for another
 * user's. It then registers observers for the relation and the loading flag, and only after that
 * requests the relation. Each relation update redraws the card, moves it to the top or the centre,
 * and loads either a plain image or an SVGA animation as the background. Clicks on the card's
 * invite and partner-avatar views go to `onClick`.
 */
package com.dratavan.erban.relation.cp.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.databinding.FragmentUserinfoCpBinding2
import com.dratavan.erban.relation.cp.activity.CpHomeActivity
import com.dratavan.erban.relation.cp.viewmodel.CpViewModel
import com.dratavan.erban.ui.im.friend.FriendFragmentCpDelegate
import com.dratavan.erban.ui.relation.FansListActivity
import com.dratavan.erban.image.ImageLoader
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.noble.NobleUtil
import com.dratavan.xchat_android_core.relation.cp.CpRelation
import com.dratavan.xchat_android_library.annotation.LayoutId
import java.io.File
import java.net.URL

@LayoutId(value = R.layout.fragment_userinfo_cp)
class UserInfoCpFragment : BaseViewBindingFragment<FragmentUserinfoCpBinding2>(), View.OnClickListener {

    companion object {
        fun newInstance(uid: Long): UserInfoCpFragment {
            val fragment = UserInfoCpFragment()
            val args = Bundle()
            args.putLong("uid", uid)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: CpViewModel by activityViewModels()

    /**
     * Set to null in `init` when the fragment has no arguments, which skips the load and the
     * invite.
     */
    private var uid: Long? = 0

    private val delegate: FriendFragmentCpDelegate by lazy { FriendFragmentCpDelegate(this) }

    override fun init() {
        uid = arguments?.getLong("uid")
        val currentUid = AuthModel.get().currentUid
        // card mode: 2 on the current user's own profile, 3 on someone else's
        val role = if (uid == currentUid) 2 else 3
        viewModel.cpRelationLiveData.observe(this, Observer<CpRelation> { t ->
            binding.cpCardView.updateCp(AuthModel.get().currentUid, role, t)

            val cpCardView: FrameLayout = binding.cpCardView
            val lp = cpCardView.layoutParams
            if (lp is FrameLayout.LayoutParams) {
                // A `cpUid` of 0 means no partner, so the empty card sits at the top. A paired
                // card is centred instead.
                lp.gravity = if (t.cpUid == 0L) {
                    Gravity.TOP
                } else {
                    Gravity.CENTER
                }
                // The container lays out again so the changed gravity takes effect.
                binding.container.requestLayout()
            }

            // With no partner the background stays as it is and is never loaded.
            if (t.cpUid != 0L) {
                binding.svgaImageViewBg.visibility = View.VISIBLE
                // Resource type 4 is decoded as an SVGA animation. Any other type goes through
                // `ImageLoader` with `bg_cp_userinfo_card` as the fallback drawable.
                if (NobleUtil.getResourceType(t.cpBackImg) != 4) {
                    ImageLoader.loadImage(requireContext(), t.cpBackImg, binding.svgaImageViewBg, R.drawable.bg_cp_userinfo_card)
                } else {
                    loadSvga(binding.svgaImageViewBg, t.cpBackImg)
                }
            }
        })

        viewModel.loadingLiveData.observe(this, Observer<Boolean> {
            if (it) {
                dialogManager.showProgressDialog(requireContext())
            } else {
                dialogManager.dismissDialog()
            }
        })

        // Called after both observers are registered, so the loading state and the result both
        // reach the views.
        uid?.let { viewModel.getCpRelation(it) }

        binding.cpCardView.setClick(this)
        // On the own profile the card leads to the CP home (the relation and its tasks).
        if (role == 2) {
            binding.tvCpHome.visibility = View.VISIBLE
            // The CP home shortcut is shown and wired only in mode 2.
            binding.tvCpHome.setOnClickListener { CpHomeActivity.start(requireContext()) }
        }
    }

    private fun loadSvga(view: SVGAImageView, url: String) {
        // Stops any running animation before a new decode replaces the drawable.
        if (view.isAnimating) {
            view.clearAnimation()
        }
        // `URL(url)` throws `MalformedURLException` for a string that is not a valid URL.
        SVGAParser(context).decodeFromURL(URL(url), SvgaParseCallback(view), SvgaFilesCallback())
    }

    class SvgaParseCallback(private val view: SVGAImageView) : SVGAParser.ParseCompletion {

        override fun onError() {
        }

        /**
         * Wraps the decoded entity in a drawable and starts it playing on the given view.
         */
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }
    }

    class SvgaFilesCallback : SVGAParser.PlayCallback {

        override fun onPlay(file: List<File>) {
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_invite -> {
                // Sends the invite to the profile's user through the delegate, and does nothing
                // when uid is null.
                uid?.let { delegate.sendCpInvite(it) }
            }
            R.id.other_avatar -> {
                // Ignores the tap until a relation has been loaded.
                val cpRelation = viewModel.cpRelationLiveData.value ?: return
                // The fans list with the "relation_cp" tag opens only when there is no partner.
                if (cpRelation.cpUid == 0L) {
                    FansListActivity.start(requireContext(), "relation_cp")
                }
            }
        }
    }




}

package com.dratavan.erban.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.databinding.ActivityUserInfoBinding
import com.dratavan.erban.image.loadAvatar
import com.dratavan.erban.relation.cp.fragment.UserInfoCpFragment
import com.dratavan.erban.ui.user.adapter.PrivatePhotoAdapter
import com.dratavan.erban.ui.user.adapter.SelfPhotoAdapter
import com.dratavan.erban.ui.user.view.UserInfoDynamicFragment
import com.dratavan.erban.ui.user.view.UserInfoInfoFragment
import com.dratavan.erban.ui.user.viewmodel.UserInfoViewModel
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.praise.PraiseModel
import com.dratavan.xchat_android_core.user.UserInfoUiMgr
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserDetailInfo.DataBean.PrivatePhotoBean
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity
import com.dratavan.xchat_android_core.user.bean.UserPhoto
import com.dratavan.xchat_android_library.annotation.LayoutId

/**
 * A user's profile page: the header (avatar, nick, ID, follow, the active skill card) over the profile
 * parts (the detail rows of UserInfoFragment, UserInfoInfoFragment, the dynamics in UserInfoDynamicFragment, the CP card in UserInfoCpFragment), which read the uid from UserInfoUiMgr and share UserInfoViewModel.
 */
@LayoutId(R.layout.activity_user_info)
class UserInfoActivity : BaseBindingActivity<ActivityUserInfoBinding>() {

    override fun init() {
        val uid = intent.getLongExtra(EXTRA_USER_ID, 0)
        UserInfoUiMgr.get().uid = uid
        val viewModel: UserInfoViewModel by viewModels()
        viewModel.userDetail.observe(this) { showPhotos(uid, it.privatePhoto.orEmpty()) }
        viewModel.loadUserDetail()
        viewModel.loadHallAndClan()
        viewModel.loadUserSkills(uid)
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_desc, UserInfoFragment().apply { arguments = Bundle().apply { putLong("userId", uid) } })
                .add(R.id.fl_content, UserInfoInfoFragment())
                .add(R.id.fl_dynamic, UserInfoDynamicFragment())
                .add(R.id.fl_cp, UserInfoCpFragment.newInstance(uid))
                .commitNow()
        }
        // The detail rows load the user once their view is there.
        val desc = supportFragmentManager.findFragmentById(R.id.fl_desc) as UserInfoFragment
        desc.viewLifecycleOwnerLiveData.observe(this) { if (it != null) desc.reloadUserInfo(null, 0) }
        if (uid != AuthModel.get().currentUid) {
            mBinding.tvFollow.visibility = View.VISIBLE
            PraiseModel.get().checkPraised(uid)
                .compose(bindToLifecycle())
                .subscribe({ showFollowed(it) }, { toast(it.message) })
            mBinding.tvFollow.setOnClickListener { follow(uid) }
        }
        UserModel.get().getUserInfoFromServer(uid)
            .compose(bindToLifecycle())
            .subscribe({
                mBinding.tvNick.text = it.nick
                mBinding.tvUserId.text = getString(R.string.text_user_id, it.erbanNo.toString())
                loadAvatar(mBinding.ivAvatar, it.avatar)
            }, { toast(it.message) })
    }

    /** The profile on screen again (back from another profile) is the one its parts read. */
    override fun onResume() {
        super.onResume()
        UserInfoUiMgr.get().uid = intent.getLongExtra(EXTRA_USER_ID, 0)
    }

    /**
     * The private photos over the header (the own ones with their review badge); the count under
     * them opens the photo viewer.
     */
    private fun showPhotos(uid: Long, photos: List<PrivatePhotoBean>) {
        val visibility = if (photos.isEmpty()) View.GONE else View.VISIBLE
        mBinding.rollPhoto.visibility = visibility
        mBinding.tvPhotos.visibility = visibility
        mBinding.rollPhoto.setAdapter(
            if (uid == AuthModel.get().currentUid) SelfPhotoAdapter(photos, this) else PrivatePhotoAdapter(photos, this)
        )
        mBinding.tvPhotos.text = getString(R.string.me_photo_count, photos.size)
        mBinding.tvPhotos.setOnClickListener {
            val photoList = ArrayList(photos.map { bean -> UserPhoto().apply { pid = bean.pid; photoUrl = bean.photoUrl } })
            startActivity(Intent(this, ShowPhotoActivity::class.java).putExtra("position", 0).putExtra("photoList", photoList))
        }
    }

    /** Follows the user, or unfollows them when already followed. */
    private fun follow(uid: Long) {
        val praise = !PraiseModel.get().isPraised(uid)
        PraiseModel.get().praise(uid, praise)
            .compose(bindToLifecycle())
            .subscribe({ showFollowed(praise) }, { toast(it.message) })
    }

    private fun showFollowed(followed: Boolean) {
        mBinding.tvFollow.setText(if (followed) R.string.me_followed else R.string.me_follow)
    }

    /** Shows the user's active skill card in the header. */
    fun setActiveSkillCard(card: UserInfoSkillEntity) {
        mBinding.tvActiveSkill.text = card.name
    }

    companion object {
        private const val EXTRA_USER_ID = "userId"

        @JvmStatic
        fun start(context: Context?, uid: Long) {
            context ?: return
            context.startActivity(Intent(context, UserInfoActivity::class.java).putExtra(EXTRA_USER_ID, uid))
        }
    }
}

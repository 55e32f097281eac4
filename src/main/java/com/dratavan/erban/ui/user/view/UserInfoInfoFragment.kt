/*
 * Shows the gift, hall/clan and skill-card sections of a user profile page, sharing
 * UserInfoViewModel with its host activity. init builds a two-page gift pager, then observes the
 * view model's clanAndHall and skillList data. The gift pager's tab strip and pages are kept in
 * step by ViewPagerHelper and a title click listener. Each clanAndHall emission redraws the
 * hall/clan card: it shows or hides rows, fills labels, loads avatars with Glide, and can send a
 * join request through HallModel. Each skillList emission takes one card out for the host activity
 * and feeds the rest to a horizontal SkillCardAdapter that is created on first use.
 */
package com.dratavan.erban.ui.user.view

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.netease.nim.uikit.support.glide.GlideApp
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingFragment
import com.dratavan.erban.manager.HallDataManager
import com.dratavan.erban.module_hall.hall.activity.ModuleClanActivity
import com.dratavan.erban.module_hall.hall.activity.ModuleHallActivity
import com.dratavan.erban.skill.activity.SkillHomeActivity
import com.dratavan.erban.ui.user.UserGiftActivity
import com.dratavan.erban.ui.user.UserInfoActivity
import com.dratavan.erban.ui.user.UserInfoGiftFragment
import com.dratavan.erban.ui.user.adapter.FragmentListPagerAdapter
import com.dratavan.erban.ui.user.adapter.SkillCardAdapter
import com.dratavan.erban.ui.user.adapter.TitleAdapter
import com.dratavan.erban.ui.user.decorationsend.ItemSpaceDecoration
import com.dratavan.erban.ui.user.viewmodel.UserInfoViewModel
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil
import com.dratavan.erban.databinding.FragmentUserinfoInfoBinding
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.module_hall.hall.HallModel
import com.dratavan.xchat_android_core.module_hall.hall.bean.ClanAndHallInfo
import com.dratavan.xchat_android_core.user.bean.UserInfoSkillEntity
import com.dratavan.xchat_android_core.utils.net.BeanObserver
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.fragment_userinfo_info)
class UserInfoInfoFragment : BaseViewBindingFragment<FragmentUserinfoInfoBinding>(), View.OnClickListener {

    /**
     * Scoped to the host activity, so the activity and this fragment read the same userId and
     * LiveData.
     */
    private val viewModel: UserInfoViewModel by activityViewModels()
    /**
     * Stays null until the first forwardSkillList call; later calls use the non-null value to skip
     * setting up the RecyclerView again.
     */
    private var skillAdapter: SkillCardAdapter? = null

    override fun init() {
        setupGiftPager()
        // The fragment is the lifecycle owner, so these observers only deliver while it is at
        // least started, and each emission redraws its whole section.
        viewModel.clanAndHall.observe(this) { forwardClanAndHall(it) }
        viewModel.skillList.observe(this) { forwardSkillList(it) }
        binding.tvGiftDetail.setOnClickListener(this)
    }

    private fun setupGiftPager() {
        val vpPager = binding.viewPagerGift
        val tabLayout = binding.magicIndicatorGift

        // The two pages differ only in the first argument, 1 or 2. Their order must match the tab
        // titles below, because a tab's index is used directly as the page index.
        val fragments = mutableListOf<Fragment>(
            UserInfoGiftFragment.newInstance(1, false),
            UserInfoGiftFragment.newInstance(2, false)
        )
        // childFragmentManager makes the gift pages children of this fragment rather than of the
        // activity.
        val adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
        val tabs = mutableListOf("普通礼物", "幸运礼物")
        val commonNavigator = CommonNavigator(context)
        commonNavigator.setTitleWrapContent(true)
        val titleAdapter = TitleAdapter(context, tabs)
        titleAdapter.setOnTitleClickListener(TitleClickListener(vpPager))
        commonNavigator.adapter = titleAdapter
        tabLayout.navigator = commonNavigator
        commonNavigator.titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // A limit of 2 with only two pages keeps both pages alive, so switching tabs does not
        // recreate either one.
        vpPager.offscreenPageLimit = 2
        vpPager.adapter = adapter

        //绑定指示器和viewpager
        ViewPagerHelper.bind(tabLayout, vpPager)
        //ViewPager的页面切换监听
        vpPager.addOnPageChangeListener(PageChangeListener(vpPager))
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_gift_detail) {
            // Opens the full gift list; the intent carries no extras.
            startActivity(Intent(this.mContext, UserGiftActivity::class.java))
        }
    }

    /**
     * ViewPager page切换监听和重新布局
     */
    private class PageChangeListener(val vpPager: ViewPager) : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // The pager lays itself out again on every selection, so its size can follow the
            // content of the page now shown.
            vpPager.requestLayout()
        }
    }

    private class TitleClickListener(private val pager: ViewPager) : TitleAdapter.OnTitleClickListener {
        override fun onTitleClick(index: Int, titleView: TextView) {
            // When index differs from the current page, setting currentItem triggers
            // PageChangeListener.onPageSelected, which then requests a new layout.
            pager.currentItem = index
        }
    }

    @SuppressLint("SetTextI18n")
    private fun forwardClanAndHall(clanAndHallInfo: ClanAndHallInfo) {
        val hallInfo = clanAndHallInfo.hall
        val clanInfo = clanAndHallInfo.clan
        // True when the logged-in uid equals the uid of the profile being viewed.
        val isMySelf = AuthModel.get().currentUid == viewModel.userId
        // 非本人主页且自己还没有加入房间时，才可以申请加入
        val canApplyHall = !isMySelf && HallDataManager.get().hallId <= 0

        // hall、clan任意一个有值，就展示card
        if (hallInfo != null && hallInfo.hallId > 0) {
            // Reached only for a non-null hall whose hallId is above 0; a null hall or a hallId of
            // 0 goes to the else branch.
            binding.llModuleHall.visibility = View.VISIBLE
            binding.tvHallId.text = "房间ID:${hallInfo.hallId}"
            binding.tvHallName.text = hallInfo.hallName
            binding.tvHallMemberNum.text = "房间人数:${hallInfo.memberCount}"
            binding.tvHallErbanId.text = "大鹅号:${hallInfo.getOwnerErbanNo()}"
            GlideApp.with(this).load(hallInfo.ownerAvatar).placeholder(R.drawable.default_avatar).into(binding.ivHallAvater)
            if (canApplyHall) {
                binding.tvApplyHall.visibility = View.VISIBLE
                binding.tvApplyHall.setOnClickListener {
                    // The click uses the hallId from this emission; the next emission replaces the
                    // listener.
                    applyJoinHall2(hallInfo.hallId)
                }
            } else {
                binding.tvApplyHall.visibility = View.GONE
            }
        } else {
            // Without a hall, the hall row is hidden along with the arrow that toggles it, and the
            // header shows the clan-only label. The clan block below can still show the card.
            binding.llHall.visibility = View.GONE
            binding.ivClanArrow.visibility = View.GONE
            binding.tvHallDetail.text = "公会"
        }

        // This block runs after the hall block so that its header text wins: when both a hall and
        // a clan are present, the header becomes the combined label.
        if (clanInfo != null && clanInfo.id > 0) {
            binding.llModuleHall.visibility = View.VISIBLE
            binding.llClan.visibility = View.VISIBLE

            binding.tvClanId.text = "公会ID:${clanInfo.id}"
            binding.tvClanName.text = clanInfo.name
            binding.tvClanMemberNum.text = "公会人数:${clanInfo.clanMemberNum}"
            binding.tvClanHallNum.text = "房间数量:${clanInfo.clanHallNum}"
            GlideApp.with(this).load(clanInfo.avatar).placeholder(R.drawable.default_cover).into(binding.ivClanAvatar)
            GlideApp.with(this).load(clanInfo.levelIcon).placeholder(R.drawable.default_cover).into(binding.ivClanLevel)
            if (hallInfo != null && hallInfo.hallId > 0) {
                binding.tvHallDetail.text = "公会·房间"
            }
        } else {
            binding.llClan.visibility = View.GONE
            if (hallInfo != null && hallInfo.hallId > 0) {
                binding.llHall.visibility = View.VISIBLE
                binding.tvHallDetail.text = "房间"
            } else {
                // Neither a valid hall nor a valid clan is present, so the whole card is hidden.
                binding.llModuleHall.visibility = View.GONE
            }
        }
        // These listeners are set on every emission, whichever rows are visible, and they read the
        // hallInfo captured by this call.
        binding.ivHallAvater.setOnClickListener {
            if (hallInfo != null && hallInfo.hallId != 0L) {
                ModuleHallActivity.start(context, hallInfo.hallId, hallInfo.ownerUid, viewModel.userId)
            }
        }
        binding.ivClanAvatar.setOnClickListener {
            ModuleClanActivity.start(context, viewModel.userId)
        }

        binding.ivClanArrow.setOnClickListener {
            // Each tap rotates the arrow by another 180 degrees, so its direction flips in step
            // with the hall row's visibility.
            binding.ivClanArrow.animate().rotationBy(180f).setDuration(200).start()
            if (binding.llHall.visibility == View.VISIBLE) {
                binding.llHall.visibility = View.GONE
            } else {
                binding.llHall.visibility = View.VISIBLE
            }
        }
    }

    private fun applyJoinHall2(hallId: Long) {
        HallModel.get().applyJoinHall(hallId)
                .compose(RxHelper.bindFragment<String>(this))
                .subscribe(object : BeanObserver<String>() {
                    // Both the success text and the error text returned by the request are shown
                    // to the user as a toast.
                    override fun onSuccess(s: String) {
                        this@UserInfoInfoFragment.toast(s)
                    }

                    override fun onErrorMsg(error: String) {
                        this@UserInfoInfoFragment.toast(error)
                    }
                })
    }

    private fun forwardSkillList(it: List<UserInfoSkillEntity>) {
        // Finds the first entry whose cardId is 8. It is passed to the host activity only when
        // that activity is a UserInfoActivity, and it is removed from a copy, so the observed list
        // itself is left unchanged.
        val activeCard = it.firstOrNull { item -> item.cardId == 8 }
        val skillList = it.toMutableList()
        activeCard?.let { card ->
            (activity as? UserInfoActivity)?.setActiveSkillCard(card)
            skillList.remove(card)
        }
        // The adapter, item decoration and layout manager are installed only once; a second
        // addItemDecoration call would add the spacing again.
        if (skillAdapter == null) {
            skillAdapter = SkillCardAdapter(mContext).also { adapter ->
                adapter.setHeaderAndEmpty(true)
                adapter.setOnItemClickListener { _, _, _ ->
                    val type = if (viewModel.userId == AuthModel.get().currentUid) 0 else 1
                    SkillHomeActivity.start(mContext, type, viewModel.userId)
                }
            }
            binding.recyclerSkill.addItemDecoration(ItemSpaceDecoration(mContext, 8))
            binding.recyclerSkill.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            binding.recyclerSkill.adapter = skillAdapter
        }
        // The check uses the filtered list. For example, a list holding only the cardId 8 entry
        // becomes empty here and gets the placeholder view.
        if (skillList.isEmpty()){
            skillAdapter?.setEmptyView(createEmptySkillView())
        }
        skillAdapter?.setNewData(skillList)
    }

    private fun createEmptySkillView(): View {
        val textView = TextView(mContext)
        // The 47dp height, and the 8dp corner radius below, are converted to pixels so that they
        // scale with screen density.
        val height = DensityUtil.dip2px(mContext, 47.0)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        textView.layoutParams = params
        textView.gravity = Gravity.CENTER
        textView.setTextColor(mContext.resources.getColor(R.color.color_666666))
        textView.text = "还未添加技能卡喔"
        textView.textSize = 12f
        val radius = DensityUtil.dip2px(mContext, 8.0)
        // The rounded light background is built in code with a GradientDrawable rather than loaded
        // from a drawable resource.
        textView.background = GradientDrawable().apply {
            this.cornerRadius = radius.toFloat()
            this.setColor(Color.parseColor("#F4F7FF"))
        }
        return textView
    }
}

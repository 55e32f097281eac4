/*
 * Lists a user's skill cards in a RecyclerView, in owner mode when pageType is 0 and viewer mode
 * otherwise. init reads the page type and user id from the extras written by start, registers with
 * EventBus, sets up the adapter and then loads the records. Every SkillEvent on the main thread
 * reloads them, and onDestroy unregisters and clears SkillPropertyCache. The add header and the
 * add-style empty view fetch skill types from SkillModel2 and open AddSkillDialog, which leads to
 * AddSkillActivity. Tapping a card opens EditSkillActivity for the owner or SkillDetailActivity
 * for others.
 */
package com.dratavan.erban.skill.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.ActivitySkillHomeBinding
import com.dratavan.erban.skill.adapter.MineSkillCardAdapter
import com.dratavan.erban.skill.api.SkillModel2
import com.dratavan.erban.skill.api.SkillPropertyCache
import com.dratavan.erban.skill.decoration.SkillItemDecoration
import com.dratavan.erban.skill.dialog.AddSkillDialog
import com.dratavan.erban.ui.widget.magicindicator.buildins.UIUtil
import com.dratavan.xchat_android_core.skill.event.SkillEvent
import com.dratavan.xchat_android_library.annotation.LayoutId
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户技能卡首页（公共）
 */
@LayoutId(R.layout.activity_skill_home)
class SkillHomeActivity : BaseBindingActivity<ActivitySkillHomeBinding>() {

    /**
     * 当前页面的类型
     * 为 0 时可添加、编辑技能卡
     */
    private var pageType: Int = 0

    /**
     * 用户id
     */
    private var userId: Long = 0

    private lateinit var adapter: MineSkillCardAdapter

    /**
     * Only pageType 1 gets the text placeholder; any other value, including 0 or 2, gets the
     * tappable add frame.
     */
    private fun getEmptyView(): View {
        if (pageType == 1) {
            return EmptyViewFactory.create(this, "暂未添加技能卡")
        }
        val emptyView = FrameLayout(this)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        emptyView.background = resources.getDrawable(R.drawable.bg_skill_add)

        val imageView = ImageView(this)

        // The image is a 50dp square centred in the frame.
        val lp = FrameLayout.LayoutParams(UIUtil.dip2px(this, 50.0), UIUtil.dip2px(this, 50.0))
        lp.gravity = Gravity.CENTER
        emptyView.addView(imageView, lp)


        emptyView.setOnClickListener { showAddableSkillDialog() }
        return emptyView
    }

    /**
     * Full-width 64dp header that opens the add dialog when tapped; init adds it only in owner
     * mode.
     */
    private fun getAddHeaderView(): View {
        val contentHeight = UIUtil.dip2px(this, 64.0)
        val headerView = View(this)
        headerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight)
        headerView.setBackgroundResource(R.drawable.ic_skill_add_header)
        headerView.setOnClickListener { showAddableSkillDialog() }
        return headerView
    }

    /**
     * 加载技能卡数据
     */
    @SuppressLint("CheckResult")
    private fun loadSkillRecords(userId: Long) {
        // The progress dialog shown on subscribe is dismissed on both the success path and the
        // error path.
        SkillModel2.getInstance()
                .getUserSkillRecords(userId)
                .compose(bindToLifecycle())
                .doOnSubscribe { dialogManager.showProgressDialog(this) }
                .subscribe({ records ->
                    if (mBinding.refreshLayout.isRefreshing) {
                        mBinding.refreshLayout.isRefreshing = false
                    }

                    // Owner with records: the header stays visible. Any mode with an empty list:
                    // the flag is cleared, so the empty view shows alone. For example, an owner
                    // with 0 records gets the add frame and no header.
                    if (pageType == 0) {
                        adapter.setHeaderAndEmpty(true)
                    }
                    adapter.setNewData(records)
                    if (records.isEmpty()) {
                        adapter.setHeaderAndEmpty(false)
                        adapter.emptyView = getEmptyView()
                    }
                    dialogManager.dismissDialog()
                }, {
                    it.printStackTrace()
                    toast(it.message)

                    // Unlike the success path, the spinner is stopped unconditionally, and the
                    // empty view replaces the list's empty state.
                    mBinding.refreshLayout.isRefreshing = false
                    adapter.setHeaderAndEmpty(false)
                    adapter.emptyView = getEmptyView()
                    dialogManager.dismissDialog()
                })
    }

    /**
     * 新增技能卡弹框
     */
    @SuppressLint("CheckResult")
    private fun showAddableSkillDialog() {
        // Skill types are fetched again on every open and are not cached here; a failed fetch only
        // shows a toast.
        SkillModel2.getInstance()
                .getSkillTypeList()
                .compose(bindToLifecycle())
                .subscribe({ types ->
                    AddSkillDialog(context, types, {
                        // The chosen entry's cardId is passed to AddSkillActivity.
                        AddSkillActivity.launch(this, it.cardId)
                    }).show()
                }, {
                    toast(it.message)
                })
    }

    companion object {
        /**
         * 跳转至技能卡首页
         * @param pageType 页面类型，是否为本人
         * @param userId 用户id
         */
        fun start(context: Context, pageType: Int, userId: Long) {
            // These extra keys must match the ones read in init.
            val intent = Intent(context, SkillHomeActivity::class.java)
            intent.putExtra("page_type", pageType)
            intent.putExtra("user_id", userId)
            context.startActivity(intent)
        }
    }

    @SuppressLint("CheckResult")
    override fun init() {
        initTitleBar("技能卡")

        // Missing extras default to 0, which means owner mode and a userId of 0.
        pageType = intent.getIntExtra("page_type", 0)
        userId = intent.getLongExtra("user_id", 0)

        // This registration is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter receives the same owner flag that controls the header and click handling.
        adapter = MineSkillCardAdapter(pageType == 0, this)
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.addItemDecoration(SkillItemDecoration(this, 6, 16))

        adapter.setOnItemClickListener { _, _, position ->
            // Another user's cards open their read-only detail.
            if (pageType != 0) {
                adapter.getItem(position)?.let { SkillDetailActivity.start(this, it.id) }
                return@setOnItemClickListener
            }
            // Owner taps on type 3 cards are ignored; other cards open the editor by id, and a
            // null item does nothing.
            if (adapter.getItem(position)?.type == 3) {
                // 不做处理
            } else {
                val skill = adapter.getItem(position)
                if (skill != null) {
                    EditSkillActivity.launch(this, skill.id)
                }
            }
        }

        // The header is added before the first load so that setHeaderAndEmpty in loadSkillRecords
        // has a header to show or hide.
        if (pageType == 0) {
            adapter.addHeaderView(getAddHeaderView())
        }

        mBinding.refreshLayout.setOnRefreshListener { loadSkillRecords(userId) }
        // Swiping is disabled, so reloads come only from init and SkillEvent.
        mBinding.refreshLayout.isEnabled = false
        loadSkillRecords(userId)
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDataChangedEvent(event: SkillEvent) {
        // Any SkillEvent reloads the same userId, whatever the event carries.
        loadSkillRecords(userId)
    }


    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // The shared singleton cache is emptied when this screen is destroyed.
        SkillPropertyCache.getInstance().clear()
        super.onDestroy()
    }

    override fun setStatusBar() {
        super.setStatusBar()
        // Runs after the base setup and makes the status bar transparent with light-mode styling,
        // matching needSteepStateBar returning true.
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean = true
}

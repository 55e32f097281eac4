/*
 * Shows the current user's CP task progress. init watches the view model's loading state and task
 * data, asks for the current uid's progress, and builds a two-tab indicator bound to a pager of
 * task fragments. It also appends one intro section per entry of the title string array. Each task
 * result goes to updateEntity, which fills avatars, level text and a progress bar whose value
 * label slides to the end of the filled part. Tapping a tab reaches the pager through
 * onTitleSelected, and ViewPagerHelper feeds pager scrolling back to the indicator.
 */
package com.dratavan.erban.relation.cp.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.netease.nim.uikit.StatusBarUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseBindingActivity
import com.dratavan.erban.image.loadImage
import com.dratavan.erban.databinding.ActivityCpTaskBinding
import com.dratavan.erban.relation.cp.adapter.CpFragmentAdapter
import com.dratavan.erban.relation.cp.adapter.CpTitleAdapter
import com.dratavan.erban.relation.cp.fragment.CpTaskFragment
import com.dratavan.erban.relation.cp.viewmodel.CpViewModel
import com.dratavan.erban.relation.cp.widget.CpTaskDescriptionView
import com.dratavan.erban.ui.widget.SimplePageChangeListener
import com.dratavan.erban.ui.widget.magicindicator.ViewPagerHelper
import com.dratavan.erban.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.dratavan.erban.util.view.VisibilityUtils
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.relation.cp.CpTaskEntity
import com.dratavan.xchat_android_library.annotation.LayoutId

@LayoutId(R.layout.activity_cp_task)
class CpTaskActivity : BaseBindingActivity<ActivityCpTaskBinding>(), CpTitleAdapter.OnTitleSelectedListener {

    private val viewModel by viewModels<CpViewModel>()

    /**
     * Lazy, so both fragments are created once, on first use in initIndicatorAndPager. Their
     * order, argument 1 then 2, matches the order of the tab titles, so tab index i shows fragment
     * i.
     */
    private val pagerAdapter by lazy {
        val list = ArrayList<CpTaskFragment>(2)
        list.add(CpTaskFragment.newInstance(1))
        list.add(CpTaskFragment.newInstance(2))
        CpFragmentAdapter(supportFragmentManager, list)
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CpTaskActivity::class.java))
        }
    }

    private fun addIntroViews() {
        // All six arrays are read with the same index. The loop count comes from titles alone, so
        // descriptions must be at least as long. The intimacy and privilege arrays are passed
        // whole to fromArrays rather than indexed.
        val titles = resources.getStringArray(R.array.cp_task_title)
        val descriptions = resources.getStringArray(R.array.cp_task_content)
        val intimacyTitles = resources.getStringArray(R.array.cp_task_intimacy_title)
        val intimacyContent = resources.getStringArray(R.array.cp_task_intimacy_content)
        val rightsTitles = resources.getStringArray(R.array.cp_task_privilege_title)
        val rightsContent = resources.getStringArray(R.array.cp_task_privilege_content)

        val count = titles.size

        for (i in 0 until count) {
            // Inflated with no parent, so the root's layout params from XML are not applied; the
            // parent only attaches it at the addView call below.
            val introLayout = layoutInflater.inflate(R.layout.layout_cp_task_introduce, null, false)
            introLayout.findViewById<TextView>(R.id.tv_cp_level_title).text = titles[i]
            introLayout.findViewById<TextView>(R.id.tv_cp_level_content).text = descriptions[i]

            // Only the third and fourth entries show an extra description table
            val taskView = introLayout.findViewById<CpTaskDescriptionView>(R.id.taskView)
            when (i) {
                2 -> {
                    taskView.setTaskData(
                            "CP等级",
                            "亲密值",
                            CpTaskDescriptionView.TaskEntity.fromArrays(intimacyTitles, intimacyContent)
                    )
                    taskView.visibility = View.VISIBLE
                }
                3 -> {
                    taskView.setTaskData(
                            "CP等级",
                            "等级特权",
                            CpTaskDescriptionView.TaskEntity.fromArrays(rightsTitles, rightsContent)
                    )
                    taskView.visibility = View.VISIBLE
                }
                else -> {
                }
            }
            mBinding.llTaskIntroduce.addView(introLayout)
        }
    }

    /**
     * Called by CpTitleAdapter when a tab title is picked. The index maps directly to a pager
     * page, so it must stay within the two fragments.
     */
    override fun onTitleSelected(index: Int) {
        mBinding.viewPager.setCurrentItem(index)
    }

    override fun init() {
        initTitleBar("关系任务")
        // Both observers are attached before cpTaskProcess is called, so the progress dialog and
        // the data update track that request from its start.
        viewModel.loadingLiveData.observe(this, Observer {
            if (it) {
                dialogManager.showProgressDialog(this)
            } else {
                dialogManager.dismissDialog()
            }
        })
        viewModel.cpTaskLiveData.observe(this, Observer {
            updateEntity(it)
        })
        viewModel.cpTaskProcess(AuthModel.get().currentUid)
        initIndicatorAndPager()
        addIntroViews()
    }

    private fun updateEntity(cpEntity: CpTaskEntity) {
        mBinding.ivCpAvatar.loadImage(cpEntity.cpAvatar)
        mBinding.ivAvatar.loadImage(cpEntity.avatar)
        mBinding.tvLevel.text = String.format(
                resources.getString(R.string.cp_level, cpEntity.cpLevel.toString())
        )
        // At the top level cpNextLevelSecretVal is 0 and the bar shows full. Example: 30 / 120
        // gives 0.25, so process is 25.
        val scale = if (cpEntity.cpNextLevelSecretVal == 0) 1f else cpEntity.cpSecretVal.toFloat() / cpEntity.cpNextLevelSecretVal
        // toInt truncates, so 1 of 3 gives 0.333 and a progress of 33.
        val process = (100 * scale).toInt()
        mBinding.progressBar.progress = process
        mBinding.tvProgress.text = "${cpEntity.cpSecretVal}/${cpEntity.cpNextLevelSecretVal}"
        // A measure spec of 0 is UNSPECIFIED, so measuredWidth becomes the text's natural width,
        // which the position below needs before the next layout pass.
        mBinding.tvProgress.measure(0, 0)
        val margin = ScreenUtil.dip2px(5f)
        val defaultValue = ScreenUtil.dip2px(5f)

        // Place the progress text at the end of the filled part of the bar
        var secretValPosition =
                (mBinding.progressBar.width * (process * 1f / 100)).toInt() - margin - mBinding.tvProgress.measuredWidth
        if (secretValPosition < 0) {
            secretValPosition = defaultValue
        }
        mBinding.tvProgress.translationX = secretValPosition.toFloat()

        // The drop-down icon follows the entity's isDamp flag.
        mBinding.ivDropDown.visibility = VisibilityUtils.toVisibility(cpEntity.isDamp)
    }

    private fun initIndicatorAndPager() {
        val titles = ArrayList<String>(2)
        titles.add("每日甜蜜")
        titles.add("海誓山盟")

        val indicator = CommonNavigator(this)
        // Adjust mode spreads the two titles evenly over the indicator's width.
        indicator.isAdjustMode = true

        val titleAdapter = CpTitleAdapter(titles)
        titleAdapter.setOnTitleSelectedListener(this)
        indicator.adapter = titleAdapter

        mBinding.indicator.navigator = indicator

        mBinding.viewPager.adapter = pagerAdapter

        // The pager is asked to lay out again on each page change, so its size is recomputed for
        // the newly selected page.
        mBinding.viewPager.addOnPageChangeListener(object : SimplePageChangeListener() {
            override fun onPageSelected(position: Int) {
                mBinding.viewPager.requestLayout()
            }
        })

        // Links pager scroll and selection events to the indicator, so swipes move the highlighted
        // tab.
        ViewPagerHelper.bind(mBinding.indicator, mBinding.viewPager)
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }
}

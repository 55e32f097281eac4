/*
 * Screen that looks up one user by the numeric ID typed in and passes the chosen user, with the
 * clanId it was started with, to SuperAdminRoomSetActivity. The search button parses the input
 * into searchErbanNo, and loadData queries HallModel with it and shows the single result through
 * rvDelegate. Tapping the row's set button asks for confirmation before the next screen opens.
 * onResume repeats the last search, so the result is fetched again when the user comes back to
 * this screen.
 */
package com.dratavan.erban.module_hall.hall.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.module_hall.hall.adapter.SearchAdminAdapter
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.SuperAdminAddBinding
import com.dratavan.xchat_android_core.module_hall.hall.HallModel
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminInfo
import com.dratavan.xchat_android_core.utils.toast

class SuperAdminAddActivity : BaseViewBindingActivity<SuperAdminAddBinding>() {
    /**
     * Zero means no search has been made yet, and loadData sends no request while it holds 0.
     */
    private var searchErbanNo: Long = 0
    /**
     * Read from the extra that start writes; it is 0 when the extra is absent.
     */
    private val clanId by lazy { intent.getLongExtra("clanId", 0) }
    private val searchAdapter = SearchAdminAdapter()
    private lateinit var rvDelegate: RVDelegate<SuperAdminInfo>

    @SuppressLint("CheckResult")
    private fun loadData() {
        if (searchErbanNo == 0L) {
            return
        }
        HallModel.get().searchSuperAdminInfo(searchErbanNo)
            .compose(bindToLifecycle())
            .subscribe({
                // The lookup returns one record, so it is wrapped in a one-element list for the
                // adapter.
                rvDelegate.setData(listOf(it))
            }, {
                toast(it.message)
            })
    }

    override fun init() {
        rvDelegate = RVDelegate.Builder<SuperAdminInfo>()
            .setLayoutManager(LinearLayoutManager(context))
            .setRecyclerView(binding.recyclerView)
            .setEmptyView(EmptyViewFactory.create(context, "没有搜索结果"))
            .setAdapter(searchAdapter)
            .build()

        searchAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_set) {
                // getItem can return null for a position that no longer exists, and the click is
                // then ignored.
                val item = searchAdapter.getItem(position) ?: return@setOnItemChildClickListener
                dialogManager.showConfirmDialog("确定要添加用户 ${item.nick} (大鹅开黑ID:${item.erbanNo})为公会超级管理员吗?", true, object : ConfirmDialog.ConfirmListener {
                    override fun onOk() {
                        SuperAdminRoomSetActivity.start(this@SuperAdminAddActivity, clanId, item.uid)
                    }
                })
            }
        }

        binding.searchBtn.setOnClickListener {
            // Empty or non-numeric text, or a number outside Long range, gives null, so the prompt
            // is shown and no search is made.
            val no = binding.searchEdit.text?.toString()?.toLongOrNull()
            if (no == null) {
                toast("请输入大鹅号!")
            } else {
                searchErbanNo = no
                loadData()
            }
        }

        binding.backBtn.setOnClickListener {
            finish()
        }

        binding.clearBtn.setOnClickListener {
            binding.searchEdit.setText("")
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs before any search, when searchErbanNo is still 0 and nothing is
        // requested.
        loadData()
    }


    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }

    companion object AddLauncher {

        fun start(context: Context, clanId: Long) {
            context.startActivity(Intent(context, SuperAdminAddActivity::class.java).apply {
                putExtra("clanId", clanId)
            })
        }
    }
}

/*
 * Lets the user choose which rooms a super admin manages. It loads the halls for the clanId and
 * uid passed in the launch intent and shows each with a check toggle. It keeps the selection only
 * in each SuperAdminHall's hasManage flag inside the adapter's data, so the confirm click reads
 * whatever the list holds at that moment. When launched with add true, going back asks for
 * confirmation first.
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
import com.dratavan.erban.databinding.ActivityRoomSetBinding
import com.dratavan.erban.module_hall.hall.adapter.ManageRoomSetAdapter
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.module_hall.hall.HallModel
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminHall
import com.dratavan.xchat_android_core.utils.toast

import io.reactivex.functions.Consumer

/**
 * <p> 设置超管可管理的房间
 */
class SuperAdminRoomSetActivity : BaseViewBindingActivity<ActivityRoomSetBinding>()  {

    companion object {

        /**
         * add defaults to true, which makes onBackPressed show the confirm dialog before leaving.
         */
        fun start(context: Context, clanId: Long, uid: Long, add: Boolean = true) {
            val intent = Intent(context, SuperAdminRoomSetActivity::class.java)
            intent.putExtra("clanId", clanId)
            intent.putExtra("uid", uid)
            intent.putExtra("add", add)
            context.startActivity(intent)
        }
    }


    private lateinit var rvDelegate: RVDelegate<SuperAdminHall>
    private val adminAdapter = ManageRoomSetAdapter()

    /**
     * Each extra is read lazily on first use and falls back to 0 (or true for add) when the intent
     * lacks it.
     */
    private val clanId: Long by lazy {
        intent.getLongExtra("clanId", 0)
    }
    private val uid: Long by lazy {
        intent.getLongExtra("uid", 0)
    }
    private val add: Boolean by lazy {
        intent.getBooleanExtra("add", true)
    }

    @SuppressLint("CheckResult")
    override fun init() {
        initWhiteTitleBar("选择管理的房间")
        mTitleBar.setLeftClickListener {
            onBackPressed()
        }

        rvDelegate = RVDelegate.Builder<SuperAdminHall>()
                .setLayoutManager(LinearLayoutManager(context))
                .setRecyclerView(binding.recyclerView)
                .setEmptyView(EmptyViewFactory.create(context, "暂无房间"))
                .setAdapter(adminAdapter)
                .build()

        // Disabling the item animator means a toggled row is just redrawn by notifyItemChanged,
        // without the default change animation.
        binding.recyclerView.itemAnimator = null

        adminAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_check -> {
                    // The flag is flipped on the adapter's own item, and notifyItemChanged rebinds
                    // the row so ManageRoomSetAdapter redraws the check icon from the new value.
                    adminAdapter.getItem(position)?.let {
                        it.hasManage = !it.hasManage
                    }
                    adminAdapter.notifyItemChanged(position)
                }
                else -> {
                }
            }
        }
        // bindToLifecycle ties the request to this activity's lifecycle; on failure the delegate
        // shows its error state instead of data.
        HallModel.get().getSuperAdminHallList(clanId, uid)
                .compose(bindToLifecycle())
                .subscribe(Consumer {
                    rvDelegate.setData(it)
                }, Consumer {
                    rvDelegate.showError(true)
                })

        binding.tvConfirm.setOnClickListener {
            // Checked rooms are joined with a trailing comma, then the last character is cut. For
            // example, rooms 11 and 22 give "11,22," and then "11,22". An empty string means
            // nothing was checked, so only a toast is shown.
            var roomUids = ""
            adminAdapter.data.forEach {
                if (it.hasManage)
                    roomUids += "${it.hallRoomUid},"
            }
            if (roomUids.isNotEmpty())
                HallModel.get().setSuperAdmin(roomUids.substring(0, roomUids.length - 1), uid)
                        .compose(bindToLifecycle())
                        .subscribe(Consumer {
                            toast("设置成功")
                            // The screen closes only after the server call succeeds; on error the
                            // message is shown and the user stays here.
                            finish()
                        }, Consumer {
                            toast(it.message)
                        })
            else
                toast("请最少选择一个房间")
        }
    }

    override fun onBackPressed() {
        if (isAdd()) {
            dialogManager.showOkCancelDialog("此时关闭会导致超管设置不成功确认关闭吗？",
                    true,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onOk() {
                            // Calling the superclass directly skips this override, so confirming
                            // does not reopen the dialog.
                            super@SuperAdminRoomSetActivity.onBackPressed()
                        }
                    })
        } else {
            super.onBackPressed()
        }
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    private fun isAdd(): Boolean {
        return add
    }

}

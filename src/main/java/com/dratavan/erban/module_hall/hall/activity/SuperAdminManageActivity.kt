/*
 * Screen that lists a clan's super admins and lets the user add one, open an admin's room
 * settings, or remove one. onResume fetches the list for the clanId extra each time the screen is
 * shown, so the list is reloaded after returning from SuperAdminAddActivity or
 * SuperAdminRoomSetActivity. The more icon on a row opens a small popup. Its set-room entry opens
 * SuperAdminRoomSetActivity, and its remove entry asks for confirmation, calls removeSuperAdmin
 * and then drops the row locally. The PopupWindow is created on first use and kept in popupWindow,
 * and the click handlers depend on it being set.
 */
package com.dratavan.erban.module_hall.hall.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.nim.uikit.StatusBarUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseViewBindingActivity
import com.dratavan.erban.common.widget.dialog.ConfirmDialog
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.module_hall.hall.adapter.ManageSuperAdminAdapter
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.databinding.SuperAdminManageBinding
import com.dratavan.xchat_android_core.module_hall.hall.HallModel
import com.dratavan.xchat_android_core.module_hall.hall.bean.SuperAdminInfo
import com.dratavan.xchat_android_core.utils.toast

class SuperAdminManageActivity : BaseViewBindingActivity<SuperAdminManageBinding>() {
    private val clanId by lazy { intent.getLongExtra("clanId", 0) }
    /**
     * Given to the list delegate as its page size. onResume loads the list with one call that
     * takes no page argument.
     */
    private val pageSize = 20
    /**
     * Null until the first popup is shown, then kept and reused for every row.
     */
    private var popupWindow: PopupWindow? = null
    private val manageAdapter = ManageSuperAdminAdapter()
    private lateinit var rvDelegate: RVDelegate<SuperAdminInfo>

    private fun showManagePopup(v: View?, item: SuperAdminInfo?, position: Int) {
        // getItem may return null, and both the anchor and the item are needed, so no popup is
        // shown in that case.
        if (v == null || item == null) {
            return
        }
        // The popup is created once and its content view reused afterwards
        val popupView = popupWindow?.contentView ?: LayoutInflater.from(this).inflate(R.layout.popup_admin_more, null).apply {
            popupWindow = PopupWindow(this, ScreenUtil.dip2px(100f), ScreenUtil.dip2px(63f)).apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isFocusable = true
            }
        }

        // The listeners are set again on each call and replace those bound to the previously
        // tapped row, so the reused view acts on the current item.
        popupView.findViewById<View>(R.id.tv_set_room).setOnClickListener {
            SuperAdminRoomSetActivity.start(this, clanId, item.uid)
            // popupWindow was assigned above when the content view was first inflated.
            popupWindow!!.dismiss()
        }

        popupView.findViewById<View>(R.id.tv_remove).setOnClickListener {
            dialogManager.showConfirmDialog("确定要移除 ${item.nick} 的公会超级管理员身份吗?", true, object : ConfirmDialog.ConfirmListener {
                override fun onOk() {
                    // The popup is dismissed before the request starts, so it does not stay open
                    // while the removal runs.
                    popupWindow!!.dismiss()
                    HallModel.get().removeSuperAdmin(item.uid).compose(bindToLifecycle()).subscribe({
                        // Removes the row that currently holds this admin's uid, if it is still shown.
                        // The full list is fetched again on the next onResume.
                        val index = manageAdapter.data.indexOfFirst { it.uid == item.uid }
                        if (index >= 0) {
                            manageAdapter.remove(index)
                        }
                        toast("移除成功")
                    }, {
                        toast(it.message)
                    })
                }
            })
        }

        val locations = IntArray(2)
        v.getLocationInWindow(locations)
        // Shown below the tapped icon and aligned to its end edge.
        popupWindow!!.showAsDropDown(v, 0, 0, Gravity.END)
    }

    override fun init() {
        initWhiteTitleBar("公会超管设置")
        rvDelegate = RVDelegate.Builder<SuperAdminInfo>()
            .setLayoutManager(LinearLayoutManager(context))
            .setRecyclerView(binding.recyclerView)
            .setPageSize(pageSize)
            .setEmptyView(EmptyViewFactory.create(context, "暂无超级管理员"))
            .setAdapter(manageAdapter)
            .build()

        binding.addBtn.setOnClickListener {
            SuperAdminAddActivity.start(this, clanId)
        }
        manageAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_more) {
                showManagePopup(view, manageAdapter.getItem(position), position)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // On failure the list switches to its error state instead of showing a toast.
        HallModel.get().getClanSuperAdminList(clanId).compose(bindToLifecycle()).subscribe({
            rvDelegate.setData(it)
        }, {
            rvDelegate.showError(true)
        })
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }

    companion object ManageLauncher {

        @JvmStatic
        fun start(context: Context, clanId: Long) {
            context.startActivity(Intent(context, SuperAdminManageActivity::class.java).apply {
                putExtra("clanId", clanId)
            })
        }
    }
}

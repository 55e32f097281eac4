/*
 * Lists the system permissions the app holds, as returned by
 * PermissionSettingsHelper.getGrantedPermissions, and offers a jump to the system permission
 * settings. onCreate builds the RecyclerView before the RVDelegate because the delegate's builder
 * takes it. Every onResume reloads the list. After an onStop, such as a trip to the settings page,
 * the reload waits 1500 ms behind a loading dialog, and wasStopped records that case.
 * PermissionAdapter binds each PermissionEntity's alias, description and icon into a row.
 */
package com.dratavan.erban.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.trello.rxlifecycle3.android.ActivityEvent
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.erban.image.RVDelegate
import com.dratavan.erban.ui.setting.bean.PermissionEntity
import com.dratavan.erban.ui.widget.DividerDecoration
import com.dratavan.erban.ui.widget.magicindicator.util.DensityUtil
import com.dratavan.erban.utils.PermissionSettingsHelper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * @Description: 已授权的系统权限列表
 */
class GrantedPermissionsActivity : BaseActivity() {
    /** 列表 */
    private lateinit var recyclerView:RecyclerView
    /** RecyclerView代理类 */
    private lateinit var rvDelegate:RVDelegate<PermissionEntity>
    /** 页面是否经过 onStop，返回时延迟刷新权限列表 */
    private var wasStopped: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_granted_permissions)
        initTitleBar("系统权限管理")
        initRecyclerView()
        // Must follow initRecyclerView, since the builder reads the lateinit recyclerView and
        // would throw UninitializedPropertyAccessException if it were not yet set.
        initRVDelegate()
    }

    /**
    * @Description: 初始化列表
     *  */
    private fun initRecyclerView() {
        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        // Adds a transparent 16 dp gap between rows, not a visible line.
        recyclerView.addItemDecoration(DividerDecoration(this, RecyclerView.VERTICAL, DensityUtil.dpToPx(this, 16), R.color.transparent))
    }

    /**
     * @Description: 初始化RecyclerView代理类
     *  */
    private fun initRVDelegate() {
        rvDelegate = RVDelegate.Builder<PermissionEntity>()
                .setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
                .setRecyclerView(recyclerView)
                .setEmptyView(EmptyViewFactory.create(this, "未有已授权的系统权限"))
                .setAdapter(PermissionAdapter())
                .build()
    }

    /**
     * @Description: 跳转到系统设置
     *  */
    fun jumpToSystemSetting(view: View) {
        // Leaving for the settings screen triggers onStop, so the next onResume takes the
        // delayed-refresh path. The View parameter is not used.
        PermissionSettingsHelper.instance.openPermissionSettings(this)
    }

    override fun onResume() {
        super.onResume()
        // 从后台返回时延迟 1500 毫秒再刷新权限列表
        if (wasStopped) {
            // Cleared at once, so only the first resume after each stop is delayed.
            wasStopped = false
            // The timer runs on the io scheduler and its callbacks on the main thread.
            // bindUntilEvent(DESTROY) disposes it if the activity is destroyed within the 1500 ms,
            // so setData is then not called.
            Completable.timer(1500, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent<Any>(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { dialogManager.showLoadingDialog(context, false)}
                    .doOnComplete {
                        rvDelegate.setData(PermissionSettingsHelper.instance.getGrantedPermissions(context))
                        // The dialog is dismissed on completion here and also in doOnError below.
                        dialogManager.dismissLoadingDialog()
                    }
                    .doOnError { dialogManager.dismissLoadingDialog() }
                    .subscribe()
        } else {
                // Covers the first resume after onCreate and any resume not preceded by onStop,
                // and reloads at once.
                rvDelegate.setData(PermissionSettingsHelper.instance.getGrantedPermissions(context))
        }
    }

    override fun onStop() {
        super.onStop()
        // Set on every stop, not only on trips to the settings page.
        wasStopped = true
    }

    /**权限列表适配器*/
    class PermissionAdapter : BaseQuickAdapter<PermissionEntity, BaseViewHolder>(R.layout.item_permission_granted) {

        /**
         * A null item leaves the row's views as they were bound before.
         */
        override fun convert(helper: BaseViewHolder, item: PermissionEntity?) {
            if (item != null) {
                helper.getView<TextView>(R.id.tv_name)?.text = item.alias
                helper.getView<TextView>(R.id.tv_desc)?.text = item.description
                // icon is used as a drawable resource id.
                helper.getView<ImageView>(R.id.icon)?.setImageResource(item.icon)
            }
        }
    }

    companion object Starter {
        fun start(context: Context) {
            val intent = Intent(context, GrantedPermissionsActivity::class.java)
            context.startActivity(intent)
        }
    }
}

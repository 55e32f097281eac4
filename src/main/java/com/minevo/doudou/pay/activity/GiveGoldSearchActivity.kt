/*
 * Lets the user type a search key, asks PayModel for matching users and lists them. Tapping a row
 * returns that user to the caller and closes the screen. Each search's subscription is added to
 * the base activity's mCompositeDisposable, and start opens this screen for a result.
 */
package com.minevo.doudou.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.pay.PayModel
import com.minevo.doudou.pay.adapter.GiveSearchAdapter

/**
 * Finds the user to give diamonds to by id or nick; the picked user goes back to the caller as
 * the "searchRoomInfo" extra.
 */
class GiveGoldSearchActivity : BaseActivity() {
    private val editSearch by lazy { findViewById<EditText>(R.id.editSearch) }
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    /**
     * Created along with the activity and attached to the list in onCreate, before any search
     * fills it.
     */
    private val adapter = GiveSearchAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold_search)
        initTitleBar("搜索")
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("searchRoomInfo", adapter.getItem(position)))
            finish()
        }
        findViewById<android.view.View>(R.id.tvSearch).setOnClickListener { search() }
    }

    private fun search() {
        // Surrounding whitespace is dropped, so a key of only spaces counts as empty and sends no
        // request.
        val key = editSearch.text.toString().trim()
        if (key.isEmpty()) {
            toast("请输入用户ID或昵称")
            return
        }
        mCompositeDisposable.add(PayModel.get().searchUser(key).subscribe({
            // The empty view is set only when a reply arrives, so the not-found text can show for
            // an empty result but not before the first search.
            adapter.setEmptyView(EmptyViewFactory.create(this, "没有找到该用户"))
            adapter.setNewData(it)
        }, { toast(it.message) }))
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            // The caller's onActivityResult receives the chosen user under request code 0xff12.
            activity.startActivityForResult(Intent(activity, GiveGoldSearchActivity::class.java), 0xff12)
        }
    }
}

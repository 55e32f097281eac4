/*
 * Diamond-transfer entry screen that lists users recently given diamonds and leads to
 * GiveGoldToUserActivity for the chosen one. The list is fetched from UserModel.giveUserList on
 * every onResume, so it refreshes when the user returns from a transfer. A recipient comes either
 * from tapping a list item or from the search screen, whose result arrives in onActivityResult as
 * a SearchRoomInfo and is turned into a UserInfo.
 */
package com.dratavan.erban.pay.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.minevo.doudou.pay.activity.GiveGoldSearchActivity
import com.minevo.doudou.pay.adapter.LatelyGiveAdapter
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.common.EmptyViewFactory
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo

import io.reactivex.functions.Consumer

/**
 * 钻石转增
 */
class GiveGoldActivity : BaseActivity() {
    private lateinit var adapter: LatelyGiveAdapter
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val llSearch by lazy { findViewById<View>(R.id.llSearch) }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result with request code 0xff12 is handled; any other result is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 0xff12) {
            val userInfo = UserInfo()
            val searchRoomInfo = data?.getParcelableExtra<SearchRoomInfo>("searchRoomInfo")
            // Only birth, erbanNo, uid, nick and avatar are copied over; every other UserInfo
            // field keeps its default.
            searchRoomInfo?.let {
                userInfo.birth = searchRoomInfo.birth
                userInfo.erbanNo = searchRoomInfo.erbanNo
                userInfo.uid = searchRoomInfo.uid
                userInfo.nick = searchRoomInfo.nick
                userInfo.avatar = searchRoomInfo.avatar
            }
            GiveGoldToUserActivity.start(this@GiveGoldActivity, userInfo)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_give_gold)
        initTitleBar("钻石转赠")

        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = LatelyGiveAdapter()
        adapter.bindToRecyclerView(recyclerView)
        adapter.setEmptyView(EmptyViewFactory.create(this, "暂无数据"))
        // The lambda's own adapter parameter shadows the field, so this.adapter is used to read
        // the item; a null item opens nothing.
        adapter.setOnItemClickListener { adapter, view, position ->
            this.adapter.getItem(position)?.let {
                GiveGoldToUserActivity.start(this@GiveGoldActivity, it)
            }
        }
        llSearch.setOnClickListener {
            GiveGoldSearchActivity.start(this)
        }
    }

    /**
     * The returned Disposable is not stored because bindToLifecycle ends the subscription with the
     * screen's lifecycle.
     */
    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        val userModel = UserModel.get()
        // doOnError shows the error message as a toast. The empty error consumer in subscribe
        // keeps RxJava from treating the error as unhandled.
        userModel.giveUserList.compose(bindToLifecycle())
            .doOnError(Consumer {
                toast(it.message)
            })
            .subscribe(Consumer {
                // setNewData replaces the whole list with the latest result on each resume.
                adapter.setNewData(it.toMutableList())
            }, Consumer<Throwable> { })

    }

}

package com.dratavan.erban.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.ui.im.friend.FriendListFragment
import com.dratavan.xchat_android_core.community.im.DynamicImMsg
import com.dratavan.xchat_android_core.decoration.car.bean.CarInfo
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo

/**
 * Picking a friend from the search bar of FansListActivity: the friend list in the same
 * fromType mode (7 cp, 8 decoration), so a pick ends the same way as from the list.
 */
class SearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fans)
        initWhiteTitleBar(getString(R.string.title_select_friend))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, FriendListFragment.newInstance(false, intent.getIntExtra("fromType", 0)))
                    .commitAllowingStateLoss()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, fromType: Int) {
            context.startActivity(Intent(context, SearchActivity::class.java).putExtra("fromType", fromType))
        }

        /** Searching a pick target for SelectFriendActivity (type 4), with its operator as request code. */
        @JvmStatic
        fun startForSelect(activity: Activity, operator: Int) {
            activity.startActivityForResult(Intent(activity, SearchActivity::class.java).putExtra("fromType", 4)
                    .putExtra("KEY_SECOND_OPERATOR", operator), 200)
        }

        /** Searching a share target for SelectFriendActivity (type 6). */
        @JvmStatic
        fun startForShare(activity: Activity, data: DynamicImMsg) {
            activity.startActivity(Intent(activity, SearchActivity::class.java).putExtra("fromType", 6)
                    .putExtra("extra_dynamic_data", data))
        }

        /** Searching who receives this car for DecorationSendActivity (decoration mode 8). */
        @JvmStatic
        fun startForCar(activity: Activity, carInfo: CarInfo?) {
            activity.startActivityForResult(Intent(activity, SearchActivity::class.java).putExtra("fromType", 8)
                    .putExtra("carInfo", carInfo), 200)
        }

        /** Searching who receives this head wear for DecorationSendActivity (decoration mode 8). */
        @JvmStatic
        fun startForHeadWear(activity: Activity, wearInfo: HeadWearInfo?) {
            activity.startActivityForResult(Intent(activity, SearchActivity::class.java).putExtra("fromType", 8)
                    .putExtra("wearInfo", wearInfo), 200)
        }
    }
}

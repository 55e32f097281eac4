/*
 * Shows one of three relation lists in a single activity, chosen by the "key_type" string extra
 * that the companion start method puts in the intent. onCreate sets the title and adds one
 * fragment to R.id.fragment_container. Fragments are added only when savedInstanceState is null,
 * so a recreated activity keeps the fragment the fragment manager restores instead of stacking a
 * second one. The two friend-selection types also show a search row that opens SearchActivity with
 * the same numeric fromType given to the friend list.
 */
package com.dratavan.erban.ui.relation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.nim.uikit.StatusBarUtil
import com.dratavan.erban.R
import com.dratavan.erban.base.BaseActivity
import com.dratavan.erban.home.fragment.AttentionFragment
import com.dratavan.erban.ui.im.friend.FriendListFragment
import com.dratavan.erban.ui.search.SearchActivity

class FansListActivity : BaseActivity() {

    /**
     * Uses add rather than replace, so each call puts another fragment in the container.
     * commitAllowingStateLoss lets the commit run even after state is saved, at the risk of that
     * transaction being lost.
     */
    private fun addFragment(fragment:Fragment){
        supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fans)

        // A missing extra becomes "", which matches no case and falls to the else branch, the fans
        // list.
        var type = intent.getStringExtra("key_type") ?: ""
        when (type){
            "attention" -> {
                initWhiteTitleBar(getString(R.string.my_attention))
                val attentionFragment = AttentionFragment.newInstance(101)
                if (savedInstanceState == null) addFragment(attentionFragment)
            }
            "Friend", "type_decoration", "relation_cp" -> {
                // Worked values: "relation_cp" gives 7, "type_decoration" gives 8 and "Friend"
                // gives 0. The same number goes to both SearchActivity and FriendListFragment.
                val fromType = when(type){
                     "relation_cp" -> 7
                     "type_decoration" -> 8
                     else -> 0
                }
                // 好友列表
                if (type == "Friend") {
                    initWhiteTitleBar(getString(R.string.friend))
                } else {
                    initWhiteTitleBar(getString(R.string.title_select_friend))
                    // The safe call skips the search setup if the layout has no layout_search.
                    // Inside run, this is the ViewGroup, so the activity must be named as
                    // this@FansListActivity.
                    findViewById<ViewGroup>(R.id.layout_search)?.run {
                        visibility = View.VISIBLE
                        setOnClickListener { SearchActivity.start(this@FansListActivity,fromType) }
                        // The inner text field gets its own listener, so a tap on either the row
                        // or the field opens the search.
                        findViewById<TextView>(R.id.search_edit).setOnClickListener {
                            SearchActivity.start(this@FansListActivity,fromType)
                        }
                    }
                }
                val friendFragment = FriendListFragment.newInstance(false,fromType)
                if (savedInstanceState == null) addFragment(friendFragment)
            }
            else -> {
                initWhiteTitleBar(getString(R.string.fan))
                val fansFragment = FansListFragment.newInstance(101)
                if (savedInstanceState == null) addFragment(fansFragment)
            }
        }
    }

    /**
     * The base setup runs first, then StatusBarUtil's transparent and light-mode settings are
     * applied over it.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun needSteepStateBar(): Boolean {
        return true
    }


    companion object Starter {

        /**
         * A type of "attention", "Friend", "type_decoration" or "relation_cp" picks that branch;
         * any other string opens the fans list.
         */
        fun start(context: Context,type:String){

            val intent = Intent(context,FansListActivity::class.java)
            intent.putExtra("key_type",type)
            context.startActivity(intent);
        }

    }

}

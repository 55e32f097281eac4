/*
 * Switches one container between a new follow-list fragment and a new friends-list fragment
 * through the two tabs. It also keeps the gender and greeting choices from the filter dialog in
 * two fields. The follow tab is picked in onCreate only on a fresh start, so after recreation the
 * fragment manager keeps the restored page.
 */
package com.dratavan.tutu.room_chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.tutu.room_chat.fragment.AttentionListFragment;
import com.dratavan.tutu.room_chat.fragment.FriendListFragment;
import com.dratavan.tutu.room_chat.fragment.GenderFilterDialog;

/**
 * The messages of a room user (opened from the room's bottom bar): the follow and friends lists, and the
 * gender / greeting filter, whose choice is kept here and marks the filter button.
 */
public class RoomMsgActivity extends BaseActivity {

    private View attentionTab;
    private View friendTab;
    private View filterView;
    /** 0 none, 1 male, 2 female. */
    private int gender;
    /** 0 none, 1 greeted already, 2 not yet. */
    private int hello;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RoomMsgActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_msg);
        attentionTab = findViewById(R.id.tv_tab_attention);
        friendTab = findViewById(R.id.tv_tab_friend);
        filterView = findViewById(R.id.tv_filter);
        attentionTab.setOnClickListener(v -> selectTab(attentionTab, AttentionListFragment.newInstance()));
        friendTab.setOnClickListener(v -> selectTab(friendTab, FriendListFragment.newInstance()));
        filterView.setOnClickListener(v -> GenderFilterDialog.newInstance()
                .setFilterListener((gender, hello) -> {
                    this.gender = gender;
                    this.hello = hello;
                    filterView.setSelected(gender != 0 || hello != 0);
                    return kotlin.Unit.INSTANCE;
                })
                .show(this));
        if (savedInstanceState == null) {
            selectTab(attentionTab, AttentionListFragment.newInstance());
        }
    }

    /**
     * Highlights just the tab passed and swaps in the new page, so tapping the current tab again
     * rebuilds its list. commitAllowingStateLoss lets a tap after state saving commit instead of
     * throwing, but that change can then be lost on restore.
     */
    private void selectTab(View tab, Fragment page) {
        attentionTab.setSelected(tab == attentionTab);
        friendTab.setSelected(tab == friendTab);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_container, page)
                .commitAllowingStateLoss();
    }
}

/*
 * start puts the team id in the intent and ignores a null context. onCreate reads the id back,
 * asks the NIM UIKit team provider for the team, and uses the team's name as the title.
 */
package com.dratavan.erban.module_hall.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * The chat of a hall's public team, titled with the team's name (its id while the team is unknown).
 */
public class HallTeamMessageActivity extends BaseActivity {

    private static final String EXTRA_TEAM_ID = "teamId";

    public static void start(Context context, String teamId) {
        if (context == null) {
            return;
        }
        context.startActivity(new Intent(context, HallTeamMessageActivity.class).putExtra(EXTRA_TEAM_ID, teamId));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_team_message);
        String teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        // When the provider returns no team for the id, the id itself becomes the title. A missing
        // extra makes that title null.
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        initTitleBar(team != null ? team.getName() : teamId);
    }
}

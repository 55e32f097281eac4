package com.dratavan.erban.team.request;

import com.dratavan.erban.base.BaseFragment;
import com.dratavan.xchat_android_core.utils.net.ServerException;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.Single;

/**
 * Looks a group up in the IM for a screen; the reply ends with the fragment.
 */
public class TeamInfoRequest {

    public static Single<Team> getTeamInfo(BaseFragment fragment, String teamId) {
        return Single.fromCallable(() -> {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            if (team == null) {
                throw new ServerException("群不存在", -1);
            }
            return team;
        }).compose(fragment.bindToLifecycle());
    }
}

// Stand-in for the NetEase NIM UIKit (com.netease.nim.uikit), over the local IM stand-in.
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.Team;

/** Where the IM screens look groups up. */
public interface TeamProvider {
    /** The group, or null when it is not known. */
    Team getTeamById(String teamId);
}

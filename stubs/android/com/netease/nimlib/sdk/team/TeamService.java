// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/** Groups, kept in memory. */
public class TeamService {
    private final Map<String, Team> teams = new HashMap<>();

    /** The group, or null when there is none with this id. */
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    /** Stand-in only: a group the app server made, with its extension and members. */
    public synchronized Team createTeam(String teamId, String name, String extServer, Set<String> members) {
        Team team = new Team() {
            @Override
            public String getId() {
                return teamId;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public boolean isMyTeam() {
                return members.contains(NIMClient.getCurrentAccount());
            }

            @Override
            public String getExtServer() {
                return extServer;
            }
        };
        teams.put(teamId, team);
        return team;
    }
}

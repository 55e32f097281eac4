// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk.team.model;

/** A group the user may belong to. */
public interface Team {
    String getId();

    String getName();

    /** Whether the signed-in user is a member. */
    boolean isMyTeam();

    /** Extension set by the app server (JSON). */
    String getExtServer();
}

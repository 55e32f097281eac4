/*
 * Keeps, in one shared instance, the noble privileges and resource package the app config hands
 * over; NobleUtil.getBadgeByLevel looks badges up in the privileges.
 */
package com.dratavan.xchat_android_core.noble;

import com.dratavan.xchat_android_core.initial.NobleResourceComponent;

import java.util.List;

/**
 * Noble data; the app config sets the online privileges and resource package.
 */
public class NobleDataManager {

    private static final NobleDataManager INSTANCE = new NobleDataManager();

    /**
     * Null until setOnlineRights is first called; until then every badge lookup yields null.
     */
    private List<NobleRight> onlineRights;
    private NobleResourceComponent onlineConfigs;

    public static NobleDataManager get() {
        return INSTANCE;
    }

    public List<NobleRight> getOnlineRights() {
        return onlineRights;
    }

    public void setOnlineRights(List<NobleRight> rights) {
        onlineRights = rights;
    }

    public void setOnlineConfigs(NobleResourceComponent configs) {
        onlineConfigs = configs;
    }
}

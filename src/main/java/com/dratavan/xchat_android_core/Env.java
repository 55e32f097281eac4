package com.dratavan.xchat_android_core;

/**
 * The server environment the app talks to; UriProvider.initUri picks its address by it.
 */
public class Env {

    public enum EnvType {Debug, Staging, Release}

    private static final EnvType CURRENT = EnvType.Debug;

    public static EnvType getCurrentEnv() {
        return CURRENT;
    }
}

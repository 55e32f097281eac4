// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

/** Options of the IM's start: where its server is. */
public class SDKOptions {
    /** A private server; null for the public cloud (none here: then no server notices arrive). */
    public ServerAddresses serverConfig;
}

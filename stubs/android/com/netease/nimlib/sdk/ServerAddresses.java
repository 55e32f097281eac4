// Stand-in for the NetEase NIM SDK (com.netease.nimlib.sdk): the local in-memory IM of this build.
package com.netease.nimlib.sdk;

/** The addresses of a private IM server. */
public class ServerAddresses {
    /** The server's base URL; here the app server stand-in, which pushes its notices to the IM. */
    public String lbs;
}

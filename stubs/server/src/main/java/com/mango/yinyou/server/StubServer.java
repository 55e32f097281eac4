package com.mango.yinyou.server;

/** Stand-in for the app's own HTTP server (see README). */
public class StubServer {
}

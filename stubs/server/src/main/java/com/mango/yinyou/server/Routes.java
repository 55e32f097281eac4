// Server stand-in: one area's paths and in-memory state.
package com.mango.yinyou.server;

import com.google.gson.JsonObject;

/**
 * One area of the server stand-in. An area keeps its state in its own fields, is listed once in
 * StubServer.areas(), and has its seed file at seed/&lt;seedName&gt;.json.
 */
public interface Routes {

    /** The seed file's name without ".json", also the area name of POST /stub/seed. */
    String seedName();

    /** Replaces the area's state with the seed's; called at start and on every re-seed. */
    void seed(JsonObject seed);

    /** Registers the area's paths; called once, after the first seed. */
    void register(Router router);
}

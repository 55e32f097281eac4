// Server stand-in: signed-in users.
package com.mango.yinyou.server;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * Tickets of signed-in users. A user may hold several tickets (each sign-in opens one).
 */
public final class Sessions {

    private final Map<String, Long> uidByTicket = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Opens a session for the user and returns its ticket. */
    public String open(long uid) {
        String ticket = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        uidByTicket.put(ticket, uid);
        return ticket;
    }

    /** The user of a ticket, or null for an unknown ticket. */
    public Long uidOf(String ticket) {
        return ticket == null ? null : uidByTicket.get(ticket);
    }
}

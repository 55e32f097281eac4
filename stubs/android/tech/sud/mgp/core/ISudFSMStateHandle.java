// Stand-in for the SUD mini-game SDK (tech.sud.mgp: a game engine and host service, not served): plain.
package tech.sud.mgp.core;

/** The app's answer to a request of the game. */
public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}

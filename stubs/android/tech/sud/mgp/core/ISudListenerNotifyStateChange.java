// Stand-in for the SUD mini-game SDK (tech.sud.mgp: a game engine and host service, not served): plain.
package tech.sud.mgp.core;

/** The answer of a state notified to the game. */
public interface ISudListenerNotifyStateChange {
    void onSuccess(String dataJson);

    void onFailure(int code, String errInfo);
}

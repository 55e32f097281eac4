// Stand-in for the SUD mini-game SDK (tech.sud.mgp: a game engine and host service, not served): plain.
package tech.sud.mgp.core;

/** What the game tells the app. */
public interface ISudFSMMG {
    void onGameStarted();

    void onGameDestroyed();

    void onExpireCode(ISudFSMStateHandle handle, String dataJson);

    void onGetGameCfg(ISudFSMStateHandle handle, String dataJson);

    void onPlayerStateChange(ISudFSMStateHandle handle, String userId, String state, String dataJson);

    void onGameStateChange(ISudFSMStateHandle handle, String state, String dataJson);

    void onGetGameViewInfo(ISudFSMStateHandle handle, String dataJson);

    void onGameLog(String dataJson);
}

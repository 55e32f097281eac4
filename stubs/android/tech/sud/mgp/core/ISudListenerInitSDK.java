// Stand-in for the SUD mini-game SDK (tech.sud.mgp: a game engine and host service, not served): plain.
package tech.sud.mgp.core;

/** The answer of SudMGP.initSDK. */
public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int code, String errInfo);
}

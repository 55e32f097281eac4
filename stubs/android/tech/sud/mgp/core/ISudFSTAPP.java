// Stand-in for the SUD mini-game SDK (tech.sud.mgp: a game engine and host service, not served): plain.
package tech.sud.mgp.core;

import android.view.View;

/** A loaded game: its view, its life cycle and the states the app tells it. */
public interface ISudFSTAPP {
    View getGameView();

    boolean startMG();

    boolean playMG();

    boolean pauseMG();

    boolean stopMG();

    boolean destroyMG();

    void updateCode(String code, ISudListenerNotifyStateChange listener);

    void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener);
}

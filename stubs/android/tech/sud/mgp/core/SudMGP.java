// Stand-in for the SUD mini-game SDK (tech.sud.mgp: a game engine and host service, not served): plain.
package tech.sud.mgp.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's entry: init succeeds, a loaded game is an empty view that keeps the states the app
 * tells it and reports that it started; no game runs.
 */
public final class SudMGP {
    private SudMGP() {
    }

    public static void initSDK(Context context, String appId, String appKey, boolean isTestEnv, ISudListenerInitSDK listener) {
        listener.onSuccess();
    }

    public static ISudFSTAPP loadMG(Activity activity, String userId, String roomId, String code, long gameId,
                                    String language, ISudFSMMG fsmmg) {
        Game game = new Game(new View(activity), fsmmg);
        fsmmg.onGameStarted();
        return game;
    }

    private static final class Game implements ISudFSTAPP {
        private final View view;
        private final ISudFSMMG fsmmg;
        /** The last data of each state the app told the game. */
        final Map<String, String> states = new LinkedHashMap<>();
        String code;

        Game(View view, ISudFSMMG fsmmg) {
            this.view = view;
            this.fsmmg = fsmmg;
        }

        @Override
        public View getGameView() {
            return view;
        }

        @Override
        public boolean startMG() {
            return true;
        }

        @Override
        public boolean playMG() {
            return true;
        }

        @Override
        public boolean pauseMG() {
            return true;
        }

        @Override
        public boolean stopMG() {
            return true;
        }

        @Override
        public boolean destroyMG() {
            fsmmg.onGameDestroyed();
            return true;
        }

        @Override
        public void updateCode(String code, ISudListenerNotifyStateChange listener) {
            this.code = code;
        }

        @Override
        public void notifyStateChange(String state, String dataJson, ISudListenerNotifyStateChange listener) {
            states.put(state, dataJson);
            if (listener != null) {
                listener.onSuccess(dataJson);
            }
        }
    }
}

/*
 * Holds an immutable settings tree for a room game: a mode number and a set of per-element flags
 * for the game's lobby and in-game interface. Every property has a default, so GameCfg() alone
 * yields a complete configuration. Data classes give value equality and copy(), so one flag can be
 * changed while the rest are kept. Nothing here reads the flags; hide and custom are plain
 * booleans, and their effect depends on the code that consumes them.
 */
package com.dratavan.xchat_android_core.room.game

/**
 * gameMode defaults to 1; this class only stores it and includes it in equality and copy().
 */
data class GameCfg(
    val gameMode: Int = 1,
    val ui: Ui = Ui()
) {
    /**
     * Each element is its own small data class rather than a bare Boolean, so an element can carry
     * both hide and custom where needed; most elements default to shown.
     */
    data class Ui(
        val cancel_join_btn: CancelJoinBtn = CancelJoinBtn(),
        val cancel_ready_btn: CancelReadyBtn = CancelReadyBtn(),
        val gameSettle: GameSettle = GameSettle(),
        val game_help_btn: GameHelpBtn = GameHelpBtn(),
        val game_setting_btn: GameSettingBtn = GameSettingBtn(),
        val join_btn: JoinBtn = JoinBtn(),
        val level: Level = Level(),
        val lobby_game_setting: LobbyGameSetting = LobbyGameSetting(),
        val lobby_help_btn: LobbyHelpBtn = LobbyHelpBtn(),
        val lobby_player_captain_icon: LobbyPlayerCaptainIcon = LobbyPlayerCaptainIcon(),
        val lobby_player_kickout_icon: LobbyPlayerKickoutIcon = LobbyPlayerKickoutIcon(),
        val lobby_players: LobbyPlayers = LobbyPlayers(),
        val lobby_rule: LobbyRule = LobbyRule(),
        val lobby_setting_btn: LobbySettingBtn = LobbySettingBtn(),
        val ping: Ping = Ping(),
        val ready_btn: ReadyBtn = ReadyBtn(),
        val share_btn: ShareBtn = ShareBtn(),
        val start_btn: StartBtn = StartBtn(),
        val version: Version = Version()
    ) {
        data class CancelJoinBtn(
            val custom: Boolean = false,
            val hide: Boolean = false
        )

        data class CancelReadyBtn(
            val custom: Boolean = false,
            val hide: Boolean = false
        )

        data class GameSettle(
            val hide: Boolean = false
        )

        data class GameHelpBtn(
            val hide: Boolean = false
        )

        data class GameSettingBtn(
            val hide: Boolean = false
        )

        /**
         * Unlike the other buttons that carry a custom flag, JoinBtn defaults custom to true.
         */
        data class JoinBtn(
            val custom: Boolean = true,
            val hide: Boolean = false
        )

        /**
         * Level starts hidden, one of three elements, with LobbyRule and ShareBtn, whose hide
         * defaults to true.
         */
        data class Level(
            val hide: Boolean = true
        )

        data class LobbyGameSetting(
            val hide: Boolean = false
        )

        data class LobbyHelpBtn(
            val hide: Boolean = false
        )

        data class LobbyPlayerCaptainIcon(
            val hide: Boolean = false
        )

        data class LobbyPlayerKickoutIcon(
            val hide: Boolean = false
        )

        /**
         * LobbyPlayers, like JoinBtn, defaults custom to true.
         */
        data class LobbyPlayers(
            val custom: Boolean = true,
            val hide: Boolean = false
        )

        data class LobbyRule(
            val hide: Boolean = true
        )

        data class LobbySettingBtn(
            val hide: Boolean = false
        )

        data class Ping(
            val hide: Boolean = false
        )

        data class ReadyBtn(
            val custom: Boolean = false,
            val hide: Boolean = false
        )

        /**
         * ShareBtn is the only element with a custom flag that also defaults to hidden.
         */
        data class ShareBtn(
            val custom: Boolean = false,
            val hide: Boolean = true
        )

        data class StartBtn(
            val custom: Boolean = false,
            val hide: Boolean = false
        )

        data class Version(
            val hide: Boolean = false
        )
    }
}

/*
 * Embeds a Sud mini-game in the given container and keeps the local player's game status in step
 * with the room's mic seats. Construction fetches a game code. When it arrives, the SDK is
 * initialised on the main thread, the game is loaded with fsmHandler, and its view replaces the
 * container's children. The game then reports events to SudFsmHandler, which parses their JSON
 * into updateGameStatus calls or listener callbacks. The notify methods send the user's own state
 * back through gameHandle and do nothing until loadGame has set it.
 */
package com.dratavan.erban.callback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.gson.Gson
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.game.GameCfg
import com.dratavan.xchat_android_core.room.game.GameCodeInfo
import com.dratavan.xchat_android_core.room.game.GameModel
import com.dratavan.xchat_android_core.room.model.HomePartyModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.utils.LogUtils
import com.dratavan.xchat_android_core.utils.net.RxHelper
import com.dratavan.xchat_android_library.net.request.callback.ResultCallback
import com.dratavan.xchat_android_library.utils.ToastUtils
import io.reactivex.functions.Consumer
import org.json.JSONException
import org.json.JSONObject
import tech.sud.mgp.core.ISudFSMMG
import tech.sud.mgp.core.ISudFSMStateHandle
import tech.sud.mgp.core.ISudFSTAPP
import tech.sud.mgp.core.ISudListenerInitSDK
import tech.sud.mgp.core.SudMGP

/**
 * 负责Sud小游戏的加载、与游戏之间的状态通知，以及玩家游戏状态与麦位的同步
 */
class GameDelegate(
    val activity: Activity,
    val container: FrameLayout,
    private val gameId: Long?
) {
    /**
     * Receives the start and end signals from onGameStateJson. It stays null until
     * setGameStatusListener is called, so state changes reported before then reach no one.
     */
    private var statusListener: GameStatusListener? = null

    /**
     * One handler object is passed to every loadMG call, so a reload through setGameId reuses the
     * same callbacks.
     */
    private val fsmHandler: ISudFSMMG
    private val logTag = "GameDelegate"

    /**
     * Starts empty. It is replaced by the first successful fetch and again each time the game
     * reports that the code expired.
     */
    private var gameCode = ""
    /**
     * Null until SDK init succeeds. Until then, every notify, pause/play/start/stop and setGameId
     * call does nothing.
     */
    private var gameHandle: ISudFSTAPP? = null
    /**
     * Read once at construction, so every load uses the room that was current when this object was
     * built.
     */
    private val roomUid = AvRoomDataManager.get().roomUid.toString()

    /**
     * A null constructor id becomes 0. Only setGameId changes it later.
     */
    private var initialGameId: Long = gameId ?: 0L
    /**
     * Set from the game's mg_common_key_word_to_hit event. While it is null, onChatMessage matches
     * nothing.
     */
    private var keyWord: String? = null
    private val language = "zh-CN"


    private val gson = Gson()
    /**
     * Player events whose userId differs from this string are ignored, so only the local user's
     * state is acted on.
     */
    private val selfUid = AuthModel.get().currentUid.toString()

    private val homePartyModel = HomePartyModel()
    /**
     * Answers the initial code fetch. A failure only shows a toast, so no game is loaded. A
     * success stores the code and ignores the amount.
     */
    private val gameCodeCallback = object : GoldTransferListener {
        override fun onReceive(errorMsg: String?) {
            ToastUtils.show(errorMsg) // 统一toast
        }

        override fun onReceiveWithAmount(newCode: String, amount: Long) {
            gameCode = newCode
            // Posting to the main looper makes SDK init and the later view attach run on the UI
            // thread, whatever thread delivered the result.
            Handler(Looper.getMainLooper()).post {
                initSdk(activity, "YOUR_SUD_APP_ID", "YOUR_SUD_APP_KEY", GameFlags.IS_TEST_ENV)
            }
        }
    }

    /**
     * The fetch starts before fsmHandler is assigned. fsmHandler is read only in loadGame, which
     * runs later from a task posted after SDK init.
     */
    init {
        fetchGameCode(gameCodeCallback)
        fsmHandler = SudFsmHandler()
    }

    private fun attachGameView(view: View) {
        // Clearing first means a reload replaces the previous game view instead of stacking a
        // second one.
        container.removeAllViews()
        container.addView(view)
    }

    /**
     * 游戏状态变动Json
     */
    private fun onGameStateJson(dataJson: String) {
        // gameState 0 reports the end and 2 the start; other values are ignored. A missing key or
        // malformed JSON falls into the catch and is only printed.
        try {
            val json = JSONObject(dataJson)
            val gameState = json.getInt("gameState")
            if (gameState == 0) {
                statusListener?.onGameEnd()
            } else if (gameState == 2) {
                statusListener?.onGameStart()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onCaptainChanged(userId: String, dataJson: String) {
        try {
            val json = JSONObject(dataJson)
            // 返回码，为0表示操作成功
            val retCode = json.getInt("retCode")

            // 当前用户是否成为队长
            json.getBoolean("isCaptain")
            if (retCode != 0) return
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * On a successful join, a room owner makes itself captain. On a leave, reasons 0 and 1 both
     * reset the status to 0, and other reasons leave it unchanged.
     */
    private fun onPlayerInChanged(userId: String, dataJson: String) {
        if (userId != selfUid) return
        try {
            val json = JSONObject(dataJson)
            // 返回码，为0表示操作成功
            val retCode = json.getInt("retCode")
            // true 表示用户进入游戏  false 表示用户退出游戏
            val isIn = json.getBoolean("isIn")
            // isIn is read before this check, so a payload lacking isIn ends in the catch even
            // when retCode is nonzero.
            if (retCode != 0) return

            if (isIn) {
                // 当前用户已经进入
                if (json.has("teamId")) {
                    // 当前用户的队伍Id
                    json.getInt("teamId")
                }
                // 房主将自己设置为队长
                val dataManager = AvRoomDataManager.get()
                if (dataManager.isRoomOwner) {
                    notifyCaptain(selfUid)
                }
            } else {
                // 退出原因
                var reason = 0
                if (json.has("reason")) {
                    reason = json.getInt("reason")
                }
                if (reason == 0) {
                    updateGameStatus(0)
                } else if (reason == 1) {
                    updateGameStatus(0)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onPlayerPlayingChanged(userId: String, dataJson: String) {
        if (userId != selfUid) return
        try {
            val json = JSONObject(dataJson)
            // 返回码，为0表示设置成功
            val retCode = json.getInt("retCode")
            if (retCode != 0) return

            // true 表示用户处于游戏中
            val isPlaying = json.getBoolean("isPlaying")

            // Playing maps to status 3 and not playing to 1. Both go through updateGameStatus, so
            // a seated user's mic queue entry is refreshed too.
            if (isPlaying) {
                updateGameStatus(3)
            } else {
                updateGameStatus(1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onPlayerReadyChanged(userId: String, dataJson: String) {
        if (userId != selfUid) return
        try {
            val json = JSONObject(dataJson)
            // 返回码，为0表示确认玩家是否已经准备成功
            val retCode = json.getInt("retCode")
            // true 表示用户已经准备   false 表示用户未准备
            val isReady = json.getBoolean("isReady")
            if (retCode != 0) return

            // Worked case: retCode 0 with isReady false writes status 1, and isReady true writes
            // 2.
            val gameStatus = if (isReady) 2 else 1
            updateGameStatus(gameStatus)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun initSdk(context: Context, appId: String, appKey: String, isTestEnv: Boolean) {
        // On success the game is loaded with whatever gameCode and initialGameId hold at that
        // moment. On failure the code and error text are shown.
        SudMGP.initSDK(context, appId, appKey, isTestEnv, object : ISudListenerInitSDK {
            override fun onSuccess() {
                loadGame(activity, selfUid, roomUid, gameCode, initialGameId, language)
            }

            override fun onFailure(code: Int, errorInfo: String) {
                showToast("初始化游戏SDK失败:${code}--errInfo:$errorInfo")
            }
        })
    }

    private fun loadGame(
        activity: Activity,
        userId: String,
        roomId: String,
        code: String,
        gameId: Long,
        language: String
    ) {
        // The previous instance is destroyed before loading, so switching games through setGameId
        // leaves only one running.
        gameHandle?.destroyMG()
        gameHandle = SudMGP.loadMG(
            activity,
            userId,
            roomId,
            code,
            gameId,
            language,
            fsmHandler
        )
        attachGameView(gameHandle!!.gameView)
    }

    @SuppressLint("CheckResult")
    private fun fetchGameCode(listener: GoldTransferListener) {
        // The subscription is bound to the activity. Success passes the code to
        // onReceiveWithAmount, and any error passes its message to onReceive.
        GameModel.getGameCode().compose(RxHelper.bindContext(activity))
            .subscribe(GameCodeConsumer(listener), GameErrorConsumer(listener))
    }


    private fun notifyCaptain(uid: String) {
        // 设置队长
        try {
            val json = JSONObject()
            json.put("curCaptainUID", uid)
            val dataJson = json.toString()
            gameHandle?.notifyStateChange("app_common_self_captain", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Leaving first sends not-ready and then isIn false. A seatIndex of -1 leaves that key out,
     * and teamId is always 1. For example, notifyIn(true, 3) sends
     * {"isIn":true,"seatIndex":3,"teamId":1}.
     */
    private fun notifyIn(isIn: Boolean, seatIndex: Int = -1) {
        //自己进入退出游戏
        try {
            if (!isIn) {
                notifyReady(false)
            }
            val json = JSONObject()
            json.put("isIn", isIn)
            if (seatIndex != -1) {
                json.put("seatIndex", seatIndex)
            }
            json.put("teamId", 1)
            val dataJson = json.toString()
            gameHandle?.notifyStateChange("app_common_self_in", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun notifyPlaying(isPlaying: Boolean) {
        // 设置当前用户是否处于游戏中
        try {
            val json = JSONObject()
            json.put("isPlaying", isPlaying)
            val dataJson = json.toString()
            gameHandle?.notifyStateChange("app_common_self_playing", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun notifyReady(isReady: Boolean) {
        // 设置当前用户是否已经准备
        try {
            val json = JSONObject()
            json.put("isReady", isReady)
            val dataJson = json.toString()
            gameHandle?.notifyStateChange("app_common_self_ready", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Sends isHit true together with the matched keyword and the full chat text it was found in.
     */
    private fun notifyTextHit(hitText: String, chatText: String) {
        // 关键词命中
        LogUtils.d("notifySelfTextHit")
        try {
            val json = JSONObject()
            json.put("isHit", true)
            json.put("keyWord", hitText)
            json.put("text", chatText)
            val dataJson = json.toString()
            gameHandle?.notifyStateChange("app_common_self_text_hit", dataJson, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun setKeyWord(keyWord: String?) {
        this.keyWord = keyWord
    }

    private fun showToast(message: String?) {
        ToastUtils.show(message)
    }

    /**
     * Inner class, so its callbacks can read and write gameCode, gameHandle and container
     * directly.
     */
    private inner class SudFsmHandler : ISudFSMMG {
        override fun onGameStarted() {

        }

        override fun onGameDestroyed() {}

        override fun onExpireCode(handle: ISudFSMStateHandle, dataJson: String) {
            // The refreshed code is fetched again, and the waiting handle is answered only when
            // that fetch completes.
            fetchGameCode(ExpireCodeCallback(handle))
        }

        private inner class ExpireCodeCallback(private val handle: ISudFSMStateHandle) :
            GoldTransferListener {

            /**
             * The handle is answered first and the running game then gets the new code. If
             * building the JSON fails, the reply is skipped but updateCode still runs.
             */
            override fun onReceiveWithAmount(newCode: String, amount: Long) {
                gameCode = newCode
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ret_code", 0)
                    jsonObject.put("ret_msg", "success")
                    handle.success(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                gameHandle?.updateCode(gameCode, null)
            }

            /**
             * On failure, the expiry handle is answered with failure and the message is shown.
             */
            override fun onReceive(errorMsg: String?) {
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("ret_msg", errorMsg ?: "")
                    handle.failure(jsonObject.toString())
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                showToast(errorMsg)
            }
        }


        /**
         * Replies with a default GameCfg serialized by Gson. A null handle gets no reply.
         */
        override fun onGetGameCfg(handle: ISudFSMStateHandle?, dataJson: String?) {
            handle?.let {
                val gameCfg = GameCfg()
                it.success(gson.toJson(gameCfg))
            }
        }

        override fun onPlayerStateChange(
            handle: ISudFSMStateHandle,
            userId: String,
            state: String,
            dataJson: String
        ) {
            Log.d(logTag, "onPlayerStateChange userId:$userId--state:$state--dataJson:$dataJson")
            // States not listed here are only logged.
            when (state) {
                "mg_common_player_captain" -> onCaptainChanged(userId, dataJson)

                "mg_common_player_in" -> {
                    onPlayerInChanged(userId, dataJson)
                }

                "mg_common_player_playing" -> onPlayerPlayingChanged(userId, dataJson)

                "mg_common_player_ready" -> {
                    onPlayerReadyChanged(userId, dataJson)
                }
            }


        }

        override fun onGameStateChange(
            handle: ISudFSMStateHandle,
            state: String,
            dataJson: String
        ) {
            Log.d(logTag, "onGameStateChange state:$state--dataJson:$dataJson")
            when (state) {
                "mg_common_self_click_join_btn" -> try {
                    val json = JSONObject(dataJson)
                    val seatIndex = json.optInt("seatIndex", -1)
                    updateGameStatus(1, true, seatIndex)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                "mg_common_self_click_start_btn" -> {
                    notifyPlaying(true)
                }
                "mg_common_key_word_to_hit" -> {
                    // An empty payload or a null word clears the keyword, which turns off chat
                    // matching.
                    if (TextUtils.isEmpty(dataJson)) {
                        setKeyWord(null)
                    } else {
                        try {
                            val json = JSONObject(dataJson)
                            if (json.isNull("word")) {
                                setKeyWord(null)
                            } else {
                                setKeyWord(json.getString("word"))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
                "mg_common_game_state" -> {
                    onGameStateJson(dataJson)
                }
            }

        }

        override fun onGetGameViewInfo(handle: ISudFSMStateHandle, dataJson: String) {
            val width = container.measuredWidth
            val height = container.measuredHeight
            // While the container is still unmeasured (zero size), the reply waits for the next
            // global layout pass.
            if (width > 0 && height > 0) {
                notifyGameViewInfo(handle, width, height)
            } else {
                container.viewTreeObserver.addOnGlobalLayoutListener(ViewSizeListener(handle))
            }
        }

        override fun onGameLog(dataJson: String?) {
            LogUtils.d(dataJson)
        }

        private inner class ViewSizeListener(private val handle: ISudFSMStateHandle) :
            ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {
                // The listener removes itself first so it answers only once. It sends the sizes
                // seen at that pass, even if they are still zero.
                container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val width = container.measuredWidth
                val height = container.measuredHeight
                notifyGameViewInfo(handle, width, height)
            }
        }

        /**
         * Reports the whole container as the view size. The game rect is inset top and bottom by
         * ScreenUtil.dip2px(200f) and not at all on the left or right.
         */
        private fun notifyGameViewInfo(handle: ISudFSMStateHandle, width: Int, height: Int) {
            try {
                val jsonObject = JSONObject()
                jsonObject.put("ret_code", 0)
                jsonObject.put("ret_msg", "success")
                val sizeJson = JSONObject()
                sizeJson.put("width", width)
                sizeJson.put("height", height)
                jsonObject.put("view_size", sizeJson)
                val rectJson = JSONObject()
                rectJson.put("left", 0)
                rectJson.put("top", ScreenUtil.dip2px(200f))
                rectJson.put("right", 0)
                rectJson.put("bottom", ScreenUtil.dip2px(200f))
                jsonObject.put("view_game_rect", rectJson)
                val json = jsonObject.toString()
                Log.d(logTag, "notifyGameViewInfo:$json")
                handle.success(json)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
    }


    fun onChatMessage(content: String) {
        if (keyWord != null) {
            if (content.contains(keyWord!!)) {
                notifyTextHit(keyWord!!, content)
            }
        }
    }

    fun release() {
        // Status 0 is written first, and the mic queue is updated if seated, before the game is
        // destroyed.
        updateGameStatus(0)
        gameHandle?.destroyMG()
    }

    fun pause() {
        gameHandle?.pauseMG()
    }

    fun play() {
        gameHandle?.playMG()
    }

    fun start() {
        gameHandle?.startMG()
    }

    fun stop() {
        gameHandle?.stopMG()
    }

    fun setGameStatusListener(listener: GameStatusListener) {
        statusListener = listener
    }

    /**
     * Null, 0 and the current id are ignored. Before the game has loaded, the call is ignored
     * entirely and initialGameId keeps its old value. A reload reuses the current gameCode.
     */
    fun setGameId(gameId: Long?) {
        if (gameId != null && gameId != 0L) {
            if (gameId != initialGameId) {
                if (gameHandle != null) {
                    initialGameId = gameId
                    //先把游戏状态置为0
                    updateGameStatus(0)
                    loadGame(activity, selfUid, roomUid, gameCode, initialGameId, language)
                }
            }
        }
    }

    /**
     * Writes the status into the cached user. If seated, it optionally tells the game the user is
     * in and republishes the mic queue entry. If unseated and notify is set, it takes a free game
     * seat; otherwise only the cache changes. For example, a join click with seatIndex 2 while off
     * mic runs upMicroPhone and, on success, notifyIn(true, 2).
     */
    private fun updateGameStatus(readyStatus: Int, isNotify: Boolean = false, seatIndex: Int = -1) {
        UserModel.get().cacheLoginUserInfo?.gameStatus = readyStatus
        val micPosition = AvRoomDataManager.get().getMicPosition(selfUid)
        if (micPosition != Int.MIN_VALUE) {
            //已经在MIC了
            if (isNotify) {
                notifyIn(true, seatIndex)
            }
            homePartyModel.updateMyMicQueue(
                micPosition,
                AvRoomDataManager.get().roomId.toString(),
                UserModel.get().cacheLoginUserInfo
            ).subscribe()
        } else {
            //没有在MIC
            if (isNotify) {
                //找不到位置，都认为选满了
                val targetPos = AvRoomDataManager.get().findGamePosition()
                if (targetPos == Int.MIN_VALUE) {
                    showToast("当前游戏人数已满!")
                } else {
                    // When the user is moved onto a seat, status 1 is forced regardless of the
                    // readyStatus passed in.
                    UserModel.get().cacheLoginUserInfo?.gameStatus = 1
                    homePartyModel.upMicroPhone(
                        targetPos,
                        selfUid,
                        AvRoomDataManager.get().roomId.toString(),
                        false,
                        object : ResultCallback<String>() {
                            override fun onSuccess(data: String) {
                                //通知游戏
                                notifyIn(true, seatIndex)
                            }

                            override fun onFail(code: Int, error: String) {
                                showToast(error)
                            }
                        })
                }
            }
        }
    }


    /**
     * Only the cached status is cleared, and the mic queue is not republished. The game then hears
     * not playing, not ready and not in, in that order.
     */
    fun reset() {
        UserModel.get().cacheLoginUserInfo?.gameStatus = 0
        notifyPlaying(false)
        notifyIn(false)
    }

    private class GameCodeConsumer(private val listener: GoldTransferListener) :
        Consumer<GameCodeInfo> {
        override fun accept(gameCodeInfo: GameCodeInfo) {
            // The code's expireDate is passed through as the amount argument.
            listener.onReceiveWithAmount(gameCodeInfo.code, gameCodeInfo.expireDate)
        }
    }

    private class GameErrorConsumer(private val listener: GoldTransferListener) :
        Consumer<Throwable> {

        override fun accept(throwable: Throwable) {
            // The throwable's message may be null. Callers show it in a toast or send it as an
            // empty ret_msg.
            listener.onReceive(throwable.message)
        }
    }
}

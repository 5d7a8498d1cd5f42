/*
 * Receives calls from the game page's JavaScript through @JavascriptInterface methods. Each method
 * builds an action from its arguments, or reuses a shared GameRoomActionSwitch instance, and hands
 * it to the fragment's safePost instead of doing the work itself. Several actions keep this bridge
 * so their results can reach the fragment and its WebView.
 */
package app.room.tvcallbacks

import android.webkit.JavascriptInterface
import app.core.safePost
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.garlerix.model.Logger

class RoomJsBridge(val fragment: GameRoomTemplateFragment) {

    @JavascriptInterface
    fun forbidSendAudio(userId: String, forbid: Boolean) {
        val action = ForbidAudioAction(userId, forbid)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameCancelReady() {
        val action = GameRoomActionSwitch.cancelReady
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameJoin(position: Int) {
        Logger.d("playerPosition = $position")
        val action = G8.GameJoinAction(position, 1)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameKickUser(userId: String) {
        // GameRoomUserAction serves gameKickUser, removeSeatedUser and showToast, and only the
        // last argument (0, 1 or 2) tells them apart.
        val action = GameRoomUserAction(userId, 0)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameQuit() {
        val action = GameRoomActionSwitch.quit
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameReady() {
        val action = GameRoomActionSwitch.ready
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameStart() {
        val action = GameRoomActionSwitch.start
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameState(state: Int, users: String) {
        val action = GenericTaskAction(users, this, state, 0)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameStop() {
        val action = GameRoomActionSwitch.stop
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun gameTerminated() {
        val action = GameRoomActionSwitch.terminated
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun init() {
        val action = GameWebInitAction(0, this)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun joinSeat(index: Int) {
        // SeatActionLambda's bridge constructor selects mode 0, which calls channelModel.joinSeat
        // and passes the result to a CallbackAdapter built on this bridge.
        val action = SeatActionLambda(index, this)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun leaveSeat() {
        val action = GameRoomActionSwitch.leaveSeat
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun loadUserInfo(userId: String) {
        // In RoomActionLambda mode 0, loadTargetInfo receives UserInfoCallback, which sends the
        // loaded user back to the page, with CommonToastFunction as its other callback.
        val action = RoomActionLambda(userId, this, 0)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun removeSeatedUser(userId: String) {
        val action = GameRoomUserAction(userId, 1)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun sendToServer(base64: String) {
        // In mode 1 the payload is Base64-decoded without line wraps and sent as raw bytes, so
        // malformed Base64 makes Base64.decode throw when the action runs.
        val action = RoomActionLambda(base64, this, 1)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun showToast(message: String) {
        val action = GameRoomUserAction(message, 2)
        fragment.safePost(action)
    }

    @JavascriptInterface
    fun showUserCard(userId: String) {
        // This two-argument constructor fixes mode 2, which opens the user card and does nothing
        // if the fragment has no roomActivity.
        val action = RoomActionLambda(this, userId)
        fragment.safePost(action)
    }
}

/*
 * Sends a loaded target user back to the game page as an encoded JSON string passed to
 * xiaobaicb.onLoadUserInfoResult, run in the WebView held by the bridge's fragment.
 * RoomActionLambda passes it to loadTargetInfo.
 */
package app.room.tvcallbacks

import android.webkit.WebView
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.garlerix.model.UserModel
import org.json.JSONObject

class UserInfoCallback(private val bridge: RoomJsBridge) : (UserModel.TargetUser) -> Unit {

    override fun invoke(targetUser: UserModel.TargetUser) {
        // Nothing is sent once the fragment has lost its context.
        if (bridge.fragment.context != null) {
            val userId = Pair("userId", targetUser.user.userId)
            val name = Pair("nickName", targetUser.user.nickName)
            val avatar = Pair("avatarUrl", targetUser.user.avatarUrl)
            val gender: Int
            val genderEnum = targetUser.user.gender
            // Male maps to 1, Female to 2, and any other value to 0.
            gender = when (genderEnum) {
                UserModel.Gender.Male -> 1
                UserModel.Gender.Female -> 2
                else -> 0
            }
            val genderPair = Pair("gender", gender)
            val map = mapOf(userId, name, avatar, genderPair)
            val jsonStr = with(GameRoomTemplateFragment) { JSONObject(map).toBase64() }
            // Single quotes wrap the encoded text so the page receives it as a JavaScript string
            // literal.
            val js = "xiaobaicb.onLoadUserInfoResult('${jsonStr}')"
            (bridge.fragment.binding.secondRankIcon as WebView).evaluateJavascript(js, null)
        }
    }
}

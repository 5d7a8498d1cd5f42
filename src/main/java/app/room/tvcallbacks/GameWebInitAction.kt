/*
 * Callback owned by a RoomJsBridge, with two modes chosen by kind. Kind 0 shows the web view and
 * hides the title layout. It then builds an init JSON with the locale language, the title layout's
 * position and size, the root view size, self info, seats and emoji URLs, and passes it
 * Base64-encoded to the page's onInitResult function. Any other kind forwards the argument to the
 * fragment's onBytesReceived.
 */
package app.room.tvcallbacks

import android.view.View
import android.webkit.WebView
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.garlerix.model.Models
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

internal class GameWebInitAction(private val kind: Int, private val owner: RoomJsBridge) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Only kind 0 does web initialisation. Every other kind casts p1 to ByteArray, so an
        // argument of another type throws.
        when (kind) {
            0 -> {
                val fragment = owner.fragment
                // Returns when the fragment has no context, before the binding is touched.
                if (fragment.context == null) return
                val binding = fragment.binding
                binding.secondRankIcon.visibility = View.VISIBLE
                // INVISIBLE, unlike GONE, keeps the title layout's position and size. Those values
                // are read below as the game window bounds.
                binding.titleLayout.visibility = View.INVISIBLE
                // The finished object is Base64-encoded before it goes into the script string, so
                // quotes in the JSON cannot end the single-quoted JavaScript literal.
                val jsonObject = JSONObject().apply {
                    put("language", Locale.getDefault().language)
                    put(
                        "windowPos", JSONObject(
                            mapOf(
                                "game.x" to binding.titleLayout.x,
                                "game.y" to binding.titleLayout.y,
                                "game.width" to binding.titleLayout.width,
                                "game.height" to binding.titleLayout.height,
                                "root.width" to fragment.view?.width,
                                "root.height" to fragment.view?.height
                            )
                        )
                    )
                    // Self info and seats come from static helpers on GameRoomTemplateFragment,
                    // not from the owner's fragment instance.
                    put("selfInfo", GameRoomTemplateFragment.getSelfInfoJson())
                    put("seats", GameRoomTemplateFragment.getSeatsJson())
                    put("emojiUrls", JSONArray(Models.mainModel.onlineConfig?.emojis?.map { it.dynamicUrl }))
                }
                (binding.secondRankIcon as WebView).evaluateJavascript(
                    "xiaobaicb.onInitResult('${with(GameRoomTemplateFragment) { jsonObject.toBase64() }}')",
                    null
                )
            }

            else -> owner.fragment.onBytesReceived(p1 as ByteArray)
        }
    }
}

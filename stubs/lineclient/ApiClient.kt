// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package lineclient

import android.net.Uri
import lineapi.ResponseParser
import linehttp.HttpChannel
import linetoken.AccessToken
import org.json.JSONObject

/** The API's base address and the channel its calls go through. */
class ApiClient(val baseUri: Uri, val channel: HttpChannel) {
    companion object {
        fun buildAuthHeaders(token: AccessToken): Map<String, String> = mapOf("Authorization" to "Bearer " + token.accessToken)

        /** Reads the created open chat's url. */
        val openChatParser = ResponseParser { body -> JSONObject(body).optString("openChatUrl") }
    }
}

package app.bridge

import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONArray
import org.json.JSONObject

/**
 * Takes the page's queued bridge messages (a JSON array, the answer to _fetchQueue) and delivers
 * each: an answer goes to the callback waiting under its responseId; a call goes to the handler
 * named handlerName, whose reply is sent back with the call's callbackId.
 */
class FetchQueueCallback(private val webView: BridgeWebView) : ResponseCallback {
    override fun onResponse(data: String?) {
        if (data.isNullOrEmpty()) return
        val messages = try {
            JSONArray(data)
        } catch (e: Exception) {
            return
        }
        for (i in 0 until messages.length()) {
            val message = messages.optJSONObject(i) ?: continue
            val responseId = message.optString("responseId")
            if (responseId.isNotEmpty()) {
                (webView.a.remove(responseId) as? ResponseCallback)?.onResponse(message.optString("responseData"))
                continue
            }
            val handler = webView.b[message.optString("handlerName")] ?: continue
            val callbackId = message.optString("callbackId")
            handler.handle(message.optString("data"), object : CallBackFunction {
                override fun respond(answer: String?) {
                    if (callbackId.isEmpty()) return
                    webView.a(JSONObject().put("responseId", callbackId).put("responseData", answer).toString())
                }
            })
        }
    }
}

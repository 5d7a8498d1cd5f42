// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package linehttp

import android.net.Uri
import com.linecorp.linesdk.LineApiError
import lineapi.ApiResponse
import lineapi.ApiResponseCode
import lineapi.ResponseParser
import java.net.HttpURLConnection
import java.net.URL

/** Opens the HTTP connections of API calls. */
class HttpChannel(val config: Config) {
    class Config(val connectTimeoutMillis: Int, val readTimeoutMillis: Int)

    fun openPostConnection(uri: Uri, contentLength: Int): HttpURLConnection =
        (URL(uri.toString()).openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setFixedLengthStreamingMode(contentLength)
            setRequestProperty("Content-Type", "application/json")
            connectTimeout = config.connectTimeoutMillis
            readTimeout = config.readTimeoutMillis
        }

    companion object {
        fun setRequestHeaders(connection: HttpURLConnection, headers: Map<String, String>) {
            for ((name, value) in headers) connection.setRequestProperty(name, value)
        }

        fun <T> readResponse(connection: HttpURLConnection, parser: ResponseParser<T>, config: Config): ApiResponse<T> {
            val code = connection.responseCode
            if (code !in 200..299) {
                val body = connection.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                return ApiResponse.error(ApiResponseCode.SERVER_ERROR, LineApiError("HTTP " + code + " " + body))
            }
            return ApiResponse.success(parser.parse(connection.inputStream.bufferedReader().use { it.readText() }))
        }
    }
}

// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package lineapi

import com.linecorp.linesdk.LineApiError

enum class ApiResponseCode { SUCCESS, NETWORK_ERROR, SERVER_ERROR, INTERNAL_ERROR }

/** Turns a response body into the call's result. */
fun interface ResponseParser<T> {
    fun parse(body: String): T
}

/** The result of an API call: its data on success, else the response code and error. */
class ApiResponse<out T> private constructor(val responseCode: ApiResponseCode, val responseData: T?, val errorData: LineApiError?) {
    val isSuccess: Boolean get() = responseCode == ApiResponseCode.SUCCESS

    companion object {
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(ApiResponseCode.SUCCESS, data, null)
        fun error(code: ApiResponseCode, error: LineApiError): ApiResponse<Nothing> = ApiResponse(code, null, error)
    }
}

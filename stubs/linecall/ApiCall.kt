// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package linecall

import lineapi.ApiResponse
import lineclient.ApiClient
import linetoken.AccessToken

/** One API call made with an access token. */
fun interface ApiCall {
    fun call(token: AccessToken): ApiResponse<*>
}

/** What a call needs from its caller: the API client. */
class CallContext(val client: ApiClient)

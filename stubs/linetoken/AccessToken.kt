// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package linetoken

/** An access token sent as the bearer of an API call. */
class AccessToken(val accessToken: String)

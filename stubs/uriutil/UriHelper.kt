// Stand-in for the LINE SDK's internal open-chat API client (no registry serves the LINE SDK), under the name the app's files use.
package uriutil

import android.net.Uri

object UriHelper {
    /** baseUri with segments appended as path segments. */
    fun build(baseUri: Uri, vararg segments: String): Uri =
        baseUri.buildUpon().apply { for (segment in segments) appendEncodedPath(segment) }.build()
}

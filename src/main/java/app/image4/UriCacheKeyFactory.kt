/*
 * Turns a Uri into a cache key; android.resource URIs also carry the night-mode bits, so day and
 * night variants get separate keys, e.g. ending "-32" at night.
 */
package app.image4

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri

import request.RequestContext

class UriCacheKeyFactory : CacheKeyFactory {
    override fun getCacheKey(data: Any, requestContext: RequestContext): String {
        val uri = data as Uri
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            uri.toString() + "-" + (requestContext.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }
}

/*
 * Builds the permission rationale used before requesting music access, selected by kind.
 */
package app.room2

import com.belrovio.alleren.R
import alleren.rationale.RequestPermissionRationale
import ping.PingUtils

class PermissionTitleLambda(private val kind: Int) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        if (kind == 0) {
            // The title and body are read from app strings each time this is invoked.
            return RequestPermissionRationale(
                PingUtils.getAppString(R.string.permission_default_title),
                PingUtils.getAppString(com.aldavia.boba.R.string.boba_music_permission)
            )
        }
        // Kind 1 ignores its argument and returns Unit.
        return Unit
    }

    /**
     * Shared instances, one per kind.
     */
    companion object {
        val TITLE = PermissionTitleLambda(0)
        val IGNORE_BOOLEAN = PermissionTitleLambda(1)
    }
}

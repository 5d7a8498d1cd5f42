/*
 * Runs the positive action of a rationale dialog, or asks a FloatBallManager to show its float
 * ball. The constructor chosen sets kind, and invoke casts target and source back to the types
 * that constructor stored, so the two must stay in step.
 */
package alleren.rationale

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.belrovio.alleren.RequestPermissionFragment
import floatball.FloatBallManager
import app.io.okio.PermissionRequest

class SettingsOrRequestAction : Function0<Unit> {
    val target : Any
    val source : Any
    val kind : Int
    val permission: String
    val flag: Boolean
    constructor(isPermanentDenial: Boolean, fragment: RequestPermissionFragment, permission : String, request : PermissionRequest) {
        this.kind = 0
        this.flag = isPermanentDenial
        this.target = fragment
        this.permission = permission
        this.source = request
    }

    constructor(
        floatBallManager: FloatBallManager,
        activity: Activity,
        permission: String,
        isShowFistTime: Boolean
    ) {
        this.kind = 1
        this.flag = isShowFistTime
        this.target = floatBallManager
        this.source = activity
        this.permission = permission
    }
    override fun invoke() {
        when(kind) {
            0 -> {
                val fragment = target as RequestPermissionFragment
                // flag true marks a permanent denial, so a settings page is opened instead of
                // asking again.
                if (flag) {
                    // The notification permission on API 26 and above opens the app's notification
                    // settings page; any other permission opens the app details page addressed by
                    // a package: URI.
                    val intent = if (permission == Manifest.permission.POST_NOTIFICATIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, fragment.requireContext().packageName)
                        }
                    } else {
                        val uri = Uri.fromParts("package", fragment.requireContext().packageName, null)
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
                    }
                    fragment.multiplePermissionLauncher.launch(intent)
                } else {
                    // Without a permanent denial the whole permission list of the request is asked
                    // for again, not only the denied permission.
                    fragment.singlePermissionLauncher.launch((source as PermissionRequest).permissions)
                }
            }
            else -> {
                (target as FloatBallManager).tryShowFloatBall(
                    source as Activity,
                    permission,
                    flag
                )
            }
        }

    }
}

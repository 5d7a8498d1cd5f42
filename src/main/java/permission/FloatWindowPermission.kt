package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/** The float window (overlay) permission screens: the ROM check and the system settings page. */
object FloatWindowPermission {
    fun isMeizu(): Boolean = Build.MANUFACTURER.contains("meizu", ignoreCase = true)

    /** Opens the system page where the user lets this app draw over other apps. */
    fun openCommonSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}

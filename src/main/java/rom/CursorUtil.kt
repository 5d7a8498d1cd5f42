package rom

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/**
 * The overlay (float window) permission as Flyme ROMs keep it: read from the app-ops record rather
 * than through Settings.canDrawOverlays.
 */
object CursorUtil {
    fun checkOverlayPermission(context: Context): Boolean {
        val ops = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager? ?: return false
        return ops.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    fun hasOverlayPermission(context: Context): Boolean = checkOverlayPermission(context)
}

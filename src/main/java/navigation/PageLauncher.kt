package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the QQ app, where the teen-mode appeal contact is (the "open QQ?" dialogs' go button).
 * Without QQ installed nothing opens.
 */
object PageLauncher {
    fun launch(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage("com.tencent.mobileqq") ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

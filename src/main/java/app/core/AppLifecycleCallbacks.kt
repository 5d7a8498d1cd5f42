package app.core

import android.content.Context

/** What the app's screens ask of the app as a whole: a message, a room to join, the restart flag. */
object AppLifecycleCallbacks {

    /** Raised while the app restarts itself after the language was changed. */
    @JvmField
    @Volatile
    var isRestarting = false

    fun showMessage(message: String?) = AppNavigator.showToast(message)

    fun joinRoom(context: Context?, channelId: String?, locked: Boolean?, defaultMask: Int = 0) =
        AppNavigator.joinRoom(context, channelId, locked, defaultMask)
}

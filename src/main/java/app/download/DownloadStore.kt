/*
 * Routes callbacks from several unrelated features to the object that handles them: each instance
 * holds an `owner` and a `kind`, and each method casts `owner` to the type it needs. The methods
 * fetch an SVGA file through the image cache, post music box playback progress and finish to the
 * main thread, and finish an app-update download by installing it, updating the update dialog, or
 * posting a tap-to-install notification. No method reads `kind`, so the caller must pair each call
 * with an instance whose owner has the right type.
 */
package app.download

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.appinfo.AppInfoUtils
import app.coroutine3.CacheScope
import app.coroutine3.ImageCache
import app.room.dialog.DispatchRunnable
import app.room.task.RoomTaskRunnable
import app.tracker.UpdateDialogManager
import compat.NotificationBuilder
import com.android.cz.appupdate.NotificationBroadcastReceiver
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.RoomMusicBoxDialog
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.net.URL

/**
 * Each instance plays one role, picked by `kind`, and `owner` holds the object that role works
 * on. Every method casts `owner` to the type its role expects, so calling a method meant for
 * another kind throws ClassCastException.
 */
class DownloadStore {

    /**
     * The target every method casts and acts on; it is mutable, so reassigning it changes what
     * later calls touch.
     */
    @JvmField
    var owner:Any?=null
    /**
     * Set once by whichever constructor runs; it only labels the role.
     */
    val kind:Int


    /**
     * Builds the kind-28 instance, keeping the imageView argument as the owner that
     * ivLookedAgreement returns.
     */
    constructor(
        root:ConstraintLayout,
        iconView:ImageView,
        button:Button,
        imageView:ImageView,
        titleView:TextView,
        messageView:TextView,
        leftView:TextView,
        rightView:TextView
    ){
        this.kind=28
        owner=imageView
    }

    /** Kind 28: the pay-order dialog's agreement check image (R.id.ivLookedAgreement). */
    val ivLookedAgreement: ImageView
        get() = owner as ImageView

    /**
     * General form for every other role: the caller supplies both the owner object and its kind
     * number.
     */
    constructor(
        value:Any?,
        kind:Int
    ){
        this.kind=kind
        owner=value
    }

    /**
     * Kind 2, the SVGA parser's file fetcher (owner: the CacheScope the file is kept in): url's file
     * comes through the image cache and its stream goes to [complete]; a failed load to [failure].
     */
    fun fetch(url: URL, complete: (InputStream) -> Unit, failure: (Exception) -> Unit) {
        // The loaded value is cast to File and opened as a stream for complete; failure always
        // gets a new Exception with a fixed message.
        ImageCache.loadImageFile(url.toString(), owner as CacheScope, null,
            { file -> complete(FileInputStream(file as File)) }, { failure(Exception("loadImageFile fail")) })
    }

    fun onPlayProgress(progress: Int, time: String) {
        // Posting to the main looper lets the dialog update its views whatever thread reports the
        // progress; a new Handler is made on each call.
        Handler(Looper.getMainLooper()).post(DispatchRunnable(owner as RoomMusicBoxDialog, time, progress, 0))
    }

    fun onPlayFinished() {
        // Like onPlayProgress, this runs the dialog's finish task on the main thread.
        Handler(Looper.getMainLooper()).post(RoomTaskRunnable(owner as RoomMusicBoxDialog, 2))
    }

    fun onDownloadComplete(applyBase64AsByte: String?, forceUpdate: Boolean) {
        val appUpdateInfo = owner as UpdateDialogManager
        // Without a forced update the package installs straight away and the dialog and
        // notification are left as they are.
        if (!forceUpdate) {
            appUpdateInfo.installPackage(applyBase64AsByte)
        } else {
            // This branch runs when the dialog is on screen, either with a cancel option or with
            // its button showing the background-update text.
            if (appUpdateInfo.showCancel || appUpdateInfo.cancelButton.text.toString().equals(
                    appUpdateInfo.appContext.getString(R.string.update_version_background)
                )
            ) {
                if (appUpdateInfo.cancelButton.text.toString().equals(
                        appUpdateInfo.appContext.getString(
                            R.string.update_version_background
                        )
                    )
                ) {
                    // The button changes only while it still reads the background text; the tag
                    // lets the click handler tell that the download has finished.
                    appUpdateInfo.cancelButton.text = appUpdateInfo.appContext.getString(
                        R.string.update_version_wait
                    )
                    appUpdateInfo.cancelButton.tag = "downloadComplete"
                }
                appUpdateInfo.installPackage(applyBase64AsByte)
                // Puts the dialog into its finished state, with the bar full and the text at 100%.
                appUpdateInfo.statusDesc.text =
                    appUpdateInfo.appContext.getString(R.string.update_version_complete)
                appUpdateInfo.rebootButton.text =
                    appUpdateInfo.appContext.getString(R.string.update_version_now)
                appUpdateInfo.progressBar.progress = 100
                appUpdateInfo.progressDesc.text = "100%"
            } else {
                // With no notification objects set up, the fallback at the end of this method
                // shows the download notification instead.
                if (appUpdateInfo.notificationManager != null && appUpdateInfo.notificationBuilder != null) {
                    val intent = Intent(
                        appUpdateInfo.appContext,
                        NotificationBroadcastReceiver::class.java
                    )
                    intent.action = "cz.app.update.receiver"
                    intent.putExtra("path", applyBase64AsByte)
                    // The request code is the low 32 bits of the millisecond clock, so each call
                    // usually gets its own PendingIntent instead of reusing an older one.
                    val requestCode = System.currentTimeMillis().toInt()
                    val pi =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // Android 12 and later require a mutability flag, so the immutable
                            // flag is used there.
                            PendingIntent.getBroadcast(
                                appUpdateInfo.appContext, requestCode, intent,
                                PendingIntent.FLAG_IMMUTABLE
                            )
                        } else {
                            // Below Android 12, FLAG_UPDATE_CURRENT overwrites the extras of a
                            // matching PendingIntent with the new path.
                            PendingIntent.getBroadcast(
                                appUpdateInfo.appContext, requestCode, intent,
                                PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        }
                    appUpdateInfo.notificationBuilder.contentIntent = pi
                    val context = appUpdateInfo.appContext
                    // Title is the app's label, or a fallback text when the label can't be read
                    val appName: String = synchronized(AppInfoUtils::class.java) {
                        try {
                            // If labelRes is 0 or applicationInfo is null, the lookup throws and
                            // the catch supplies the fallback title.
                            val labelRes = context.packageManager.getPackageInfo(context.packageName, 0).applicationInfo!!.labelRes
                            context.resources.getString(labelRes)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "\u4e0b\u8f7d\u5b8c\u6210"
                        }
                    }
                    appUpdateInfo.notificationBuilder.contentTitle = NotificationBuilder.limitLength(appName)
                    appUpdateInfo.notificationBuilder.setContentText(
                        appUpdateInfo.appContext.getString(R.string.update_version_install)
                    )
                    // Both progress values are zeroed for the finished state.
                    appUpdateInfo.notificationBuilder.progressMax = 0
                    appUpdateInfo.notificationBuilder.progress = 0
                    appUpdateInfo.notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true)
                    val notification: Notification =
                        appUpdateInfo.notificationBuilder.build()
                    // The notification clears when tapped.
                    // Assigning the field replaces any flags build() set.
                    notification.flags = Notification.FLAG_AUTO_CANCEL
                    // DEFAULT_ALL turns on the default sound, vibration and lights for this alert.
                    notification.defaults = Notification.DEFAULT_ALL
                    // Reusing notificationId replaces any notification already posted under that
                    // id.
                    appUpdateInfo.notificationManager.notify(
                        appUpdateInfo.notificationId,
                        notification
                    )
                } else {
                    // Takes the application context, the same one the branches above use.
                    appUpdateInfo.showDownloadNotification(appUpdateInfo.appContext)
                }
            }
        }
    }
}

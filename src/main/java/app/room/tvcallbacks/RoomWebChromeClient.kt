/*
 * Serves three hosts through one WebChromeClient, chosen by the mode given at construction. Each
 * overridden callback checks the mode and casts host to the matching class, or else falls back to
 * the default behavior, so a mode that does not match the host's class throws ClassCastException.
 * In mode 2, onShowCustomView and onHideCustomView work as a pair. Showing moves the custom view
 * into a black fullscreen container and records in savedWindowFlags any window flags it turned on.
 * Hiding undoes those steps and clears that record.
 */
package app.room.tvcallbacks

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.WindowManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.SeekBar
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.room.WebVideoActivity
import com.aldavia.boba.room.template.GameRoomTemplateFragment
import com.aldavia.boba.user.login.AgreementActivity

/**
 * Chrome client shared by several hosts, selected by [mode]: 0 a game room fragment
 * (progress bar), 1 the agreement screen (file chooser), 2 the web video screen
 * (fullscreen video and file chooser).
 */
class RoomWebChromeClient(private val host: Any, private val mode: Int) : WebChromeClient() {

    override fun onHideCustomView() {
        when (mode) {
            2 -> {
                // The default handler runs first and the activity's fullscreen state is torn down
                // afterwards. When no custom view is showing, nothing else happens.
                super.onHideCustomView()
                val activity = host as WebVideoActivity
                if (activity.customView != null) {
                    // Orientation is written only when it differs, which returns the screen to
                    // portrait after the landscape switch made on show.
                    if (activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    // Restore the window flags that were changed when entering fullscreen (mask -> original value).
                    val savedFlags = activity.savedWindowFlags
                    if (savedFlags.isNotEmpty()) {
                        for ((mask, value) in savedFlags) {
                            // setFlags(value, mask) puts the saved value back. For example,
                            // FLAG_KEEP_SCREEN_ON saved as 0 on show is cleared here, while a flag
                            // that was already on was never saved and stays on.
                            activity.window.setFlags(value, mask)
                        }
                        savedFlags.clear()
                    }
                    // The non-null assertion holds because of the customView check above.
                    activity.customView!!.visibility = View.GONE
                    val container = activity.fullscreenContainer
                    if (container != null) {
                        val customView = activity.customView
                        if (customView != null) {
                            container.removeView(customView)
                        }
                    }
                    activity.fullscreenContainer?.visibility = View.GONE
                    // This tells WebView the custom view is gone, and clearing customView lets the
                    // next onShowCustomView take the fullscreen path again.
                    activity.customViewCallback?.onCustomViewHidden()
                    activity.customView = null
                    activity.binding.webView.visibility = View.VISIBLE
                }
            }
            else -> super.onHideCustomView()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        when (mode) {
            0 -> {
                super.onProgressChanged(view, newProgress)
                val fragment = host as GameRoomTemplateFragment
                // The update is skipped once the fragment is detached, and values above 100 are
                // ignored.
                if (fragment.context != null && newProgress <= 100) {
                    (fragment.binding.modeTagText as SeekBar).progress = newProgress
                }
            }
            else -> super.onProgressChanged(view, newProgress)
        }
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        when (mode) {
            2 -> {
                super.onShowCustomView(view, callback)
                val activity = host as WebVideoActivity
                // A finishing activity gets no orientation, flag or view changes.
                if (!activity.isFinishing) {
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    val keepScreenOn = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    val savedFlags = activity.savedWindowFlags
                    if (keepScreenOn == 0) {
                        activity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        )
                        // Storing 0 records that the flag was off before, so onHideCustomView can
                        // clear it.
                        savedFlags[WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON] = 0
                    }
                    if (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED == 0) {
                        activity.window.setFlags(
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                        )
                        savedFlags[WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED] = 0
                    }
                    // Only one custom view is shown at a time, so a second request is declined at
                    // once through its callback, which must not be null here.
                    if (activity.customView != null) {
                        callback!!.onCustomViewHidden()
                    } else {
                        activity.binding.webView.visibility = View.GONE
                        // The container is created once, attached to the decor view and reused on
                        // later shows, because onHideCustomView only hides it.
                        if (activity.fullscreenContainer == null) {
                            val decorView = activity.window.decorView as FrameLayout
                            val container = FrameLayout(activity)
                            activity.fullscreenContainer = container
                            container.setBackgroundColor(Color.BLACK)
                            decorView.addView(container)
                        }
                        // The callback is kept so onHideCustomView can report the view as hidden
                        // later.
                        activity.customViewCallback = callback
                        activity.customView = view
                        activity.fullscreenContainer?.addView(view)
                        activity.fullscreenContainer?.visibility = View.VISIBLE
                    }
                }
            }
            else -> super.onShowCustomView(view, callback)
        }
    }

    /**
     * Returning true tells WebView the chooser is handled, so the stored callback must later
     * receive a value, even null.
     */
    override fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        when (mode) {
            1 -> {
                val activity = host as AgreementActivity
                val dialog = SelectPictureDialog()
                // The dialog allows a single picture with no camera and no cropping. Mode 2 below
                // sets it up the same way but stores the callback in filePathCallback instead of
                // fileChooserCallback.
                dialog.setMaxCount(1)
                dialog.setShowCamera(false)
                dialog.setEnableCrop(false)
                dialog.show(activity.supportFragmentManager, SelectPictureDialog::class.java.name)
                activity.fileChooserCallback = filePathCallback
                return true
            }
            2 -> {
                val activity = host as WebVideoActivity
                val dialog = SelectPictureDialog()
                dialog.setMaxCount(1)
                dialog.setShowCamera(false)
                dialog.setEnableCrop(false)
                dialog.show(activity.supportFragmentManager, SelectPictureDialog::class.java.name)
                activity.filePathCallback = filePathCallback
                return true
            }
            else -> return super.onShowFileChooser(view, filePathCallback, params)
        }
    }
}

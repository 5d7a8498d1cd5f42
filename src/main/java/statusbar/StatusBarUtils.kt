package statusbar

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Status bar helpers for activities and dialogs: colour, icon tone (light or dark icons),
 * drawing under the bar, and room for the bar above views that are drawn under it.
 */
object StatusBarUtils {

    /** Id of the view that [setupToolbar] puts under the content view in the status bar's place. */
    @JvmField
    val STATUS_BAR_VIEW_ID: Int = View.generateViewId()

    /** Height of the status bar in pixels, from the system dimension; 0 when there is none. */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    private fun setColor(window: Window, color: Int) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** Dark icons when [dark] is true (for a light bar), light icons otherwise. */
    private fun setDarkIcons(window: Window, dark: Boolean) {
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = dark
    }

    /** Content drawn under a transparent status bar. */
    private fun transparent(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setColor(window, Color.TRANSPARENT)
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = setColor(activity.window, color)

    @JvmStatic
    fun setStatusBarColor(dialog: Dialog?, color: Int) {
        dialog?.window?.let { setColor(it, color) }
    }

    @JvmStatic
    fun makeTransparent(dialog: Dialog?) {
        dialog?.window?.let { transparent(it) }
    }

    /** Dark status bar icons in the dialog's window. */
    @JvmStatic
    fun applyLightStatusBar(dialog: Dialog?) {
        dialog?.window?.let { setDarkIcons(it, true) }
    }

    /** Transparent bar with dark icons, the content drawn under it. */
    @JvmStatic
    fun setLightStatusBar(activity: Activity) {
        transparent(activity.window)
        setDarkIcons(activity.window, true)
    }

    /** Dark icons once a collapsing header has turned the area under the bar light. */
    @JvmStatic
    fun setCollapsedStatusBar(activity: Activity) = setDarkIcons(activity.window, true)

    /** [dark] true gives dark icons, false light ones. */
    @JvmStatic
    fun setStatusBarMode(activity: Activity, dark: Boolean) = setDarkIcons(activity.window, dark)

    /** The compatibility entry its caller makes after setStatusBarMode; on this API level it sets the same icons. */
    @JvmStatic
    fun setStatusBarModeCompat(activity: Activity, dark: Boolean) = setStatusBarMode(activity, dark)

    /** Pads [view] on top by the status bar height, growing a fixed height by as much. */
    @JvmStatic
    fun fitStatusBar(activity: Activity, view: View) {
        val height = getStatusBarHeight(activity)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += height
            view.layoutParams = lp
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /**
     * Draws the activity under a transparent status bar, pads [toolbar] below it and puts a view of
     * the bar's height with [STATUS_BAR_VIEW_ID] on top of the content, for the caller to colour.
     */
    @JvmStatic
    fun setupToolbar(activity: Activity, toolbar: View) {
        transparent(activity.window)
        val height = getStatusBarHeight(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        var statusBarView = content.findViewById<View>(STATUS_BAR_VIEW_ID)
        if (statusBarView == null) {
            statusBarView = View(activity)
            statusBarView.id = STATUS_BAR_VIEW_ID
            content.addView(statusBarView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
            fitStatusBar(activity, toolbar)
        }
    }
}

package app.util.toast

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.config.AppContext
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared helpers: toasts, the "appdata" preferences, number and date formats, window insets.
 */
object CommonUtils {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastThrottledText: String? = null
    private var lastThrottledAt = 0L

    /** The invite code taken from a bobaapp://code/ deep link; null until one opens the app. */
    var schemeCode: String? = null

    /** A fresh holder per property, so each `by CommonUtils.stringDelegate` keeps its own value. */
    val stringDelegate: ReadWriteProperty<Any?, String?> get() = ValueHolder(null)

    val listDelegate: ReadWriteProperty<Any?, ArrayList<String>?> get() = ValueHolder(null)

    private class ValueHolder<T>(private var value: T) : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            this.value = value
        }
    }

    /** Seat locks of the current channel, as the room's operate dialog offers them. */
    object gms {
        fun releaseSeat(seatIndex: Int) {
            Models.channelModel.lockSeat(null, seatIndex, false) { success, message -> showResultToast(message, success) }
        }

        fun lockSeat(seatIndex: Int, onDone: () -> Unit) {
            Models.channelModel.lockSeat(null, seatIndex, true) { success, message ->
                showResultToast(message, success)
                onDone()
            }
        }

        /** allLocked tells that most empty seats are locked now, so this unlocks them all. */
        fun allLock(allLocked: Boolean) {
            Models.channelModel.lockAllSeats(!allLocked) { success, message -> showResultToast(message, success) }
        }
    }

    private fun runOnMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }

    private fun show(message: CharSequence?, gravity: Int? = null, background: String? = null, textColor: String? = null) {
        if (message.isNullOrEmpty()) return
        runOnMain {
            val context = AppContext.app
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            if (background != null || textColor != null) {
                val padding = dpToPx(context, 12f)
                toast.view = TextView(context).apply {
                    text = message
                    this.gravity = Gravity.CENTER
                    setPadding(padding, padding / 2, padding, padding / 2)
                    textColor?.let { setTextColor(Color.parseColor(it)) }
                    this.background = GradientDrawable().apply {
                        cornerRadius = padding.toFloat()
                        setColor(Color.parseColor(background ?: "#4b4b4b"))
                    }
                }
            }
            gravity?.let { toast.setGravity(it, 0, 0) }
            toast.show()
        }
    }

    fun showCommonToast(message: String?) = show(message)

    fun showCommonToastRes(resId: Int) = show(AppContext.app.getString(resId))

    fun showErrorToast(message: String?) = show(message)

    fun showErrorToastRes(resId: Int) = show(AppContext.app.getString(resId))

    fun showSuccessToast(resId: Int) = show(AppContext.app.getString(resId))

    fun showDefaultCenterToast(message: String?) = show(message, Gravity.CENTER)

    fun showCenterToast(message: String?, background: String, textColor: String) =
        show(message, Gravity.CENTER, background, textColor)

    /** style is the callers' toast style number; every style shows a centred toast on the given colour. */
    fun showColorToast(style: Int, message: String?, background: String?) =
        show(message, Gravity.CENTER, background ?: "#4b4b4b", if (background == null) "#ffffff" else "#333333")

    fun showCenterToastWithBorder(style: Int, message: String?, background: String?) =
        show(message, Gravity.CENTER, background ?: "#4b4b4b", "#ffffff")

    /** A result callback's toast: the message shows whatever the outcome, an empty one shows nothing. */
    fun showResultToast(message: String?, success: Boolean) = show(message)

    fun showResultToast(success: Boolean, message: String?) = showResultToast(message, success)

    /** The same text is shown at most once in two seconds. */
    fun showToastThrottled(message: String?) {
        val now = System.currentTimeMillis()
        if (message == lastThrottledText && now - lastThrottledAt < 2000) return
        lastThrottledText = message
        lastThrottledAt = now
        show(message)
    }

    fun dpToPx(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun threeDpToPx(context: Context): Int = dpToPx(context, 3f)

    fun putAppDataString(context: Context, key: String, value: String?) {
        context.getSharedPreferences("appdata", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }

    fun getAppDataString(context: Context, key: String, defaultValue: String?): String? =
        context.getSharedPreferences("appdata", Context.MODE_PRIVATE).getString(key, defaultValue)

    /** Pads the view by the status bar's height on top of its own top padding. */
    fun applyTopInset(view: View) {
        val top = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, v.paddingBottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Pads the view by the system bars on top and at the bottom. */
    fun applyDefaultInsets(view: View) {
        val top = view.paddingTop
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, top + bars.top, v.paddingRight, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    fun applyInsetsToDialog(dialog: Dialog) {
        dialog.window?.decorView?.let { applyDefaultInsets(it) }
    }

    /** Dark status bar icons over a light background. */
    fun setLightStatusBar(activity: Activity) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** "just now", "5 minutes ago" … in the device's language. */
    fun formatRelativeTime(time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    /** Counts from 10,000 up in units of ten thousand ("1.2w"). */
    fun formatCountWan(count: Long): String =
        if (count < 10000) count.toString() else String.format(Locale.US, "%.1fw", count / 10000.0)

    fun formatCountWan(count: Int): String = formatCountWan(count.toLong())

    /** Counts from 1,000 up in thousands ("1.2k"). */
    fun formatCountK(count: Int): String =
        if (count < 1000) count.toString() else String.format(Locale.US, "%.1fk", count / 1000.0)

    fun formatByteSize(bytes: Long): String = Formatter.formatFileSize(AppContext.app, bytes)

    /** The address of the version check, on the environment's host. */
    fun getVersionUrl(): String = Persistent.envHostValue + "version/android"

    fun deleteRecursively(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun sizeOf(file: File?): Long = file?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L

    /** The size of the internal and external cache folders, formatted. */
    fun getCacheSizeText(context: Context): String =
        formatByteSize(sizeOf(context.cacheDir) + sizeOf(context.externalCacheDir))
}

fun showCommonToast(message: String?) = CommonUtils.showCommonToast(message)

@JvmName("showCommonToastOf")
fun String?.showCommonToast() = CommonUtils.showCommonToast(this)

fun showErrorToast(message: String?) = CommonUtils.showErrorToast(message)

fun showDefaultCenterToast(message: String?) = CommonUtils.showDefaultCenterToast(message)

fun showResultToast(success: Boolean, message: String?) = CommonUtils.showResultToast(success, message)

fun formatDate(time: Long, pattern: String): String = CommonUtils.formatDate(time, pattern)

fun putAppDataString(context: Context, key: String, value: String?) = CommonUtils.putAppDataString(context, key, value)

fun View.applyTopInset() = CommonUtils.applyTopInset(this)

/*
 * Dialog showing a title text and an icon loaded with loadShopImage, plus a button handled by
 * GenericClickListener(this, 29). onCreate sizes the window full width and centered, inflates
 * dialog_pendant_obtain, and starts a one-second Timer running PendantCountdownTask(this, 1).
 * onDetachedFromWindow cancels that timer so no ticks run once the dialog has left the window.
 */
package app.room2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.invite.GenericClickListener
import app.message2.PendantCountdownTask
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import java.lang.ref.WeakReference
import java.util.Timer

@Suppress("DEPRECATED_IDENTITY_EQUALS")
internal class PendantObtainDialog(private  val context: Context, private val title:String, private val iconUrl:String) : Dialog(context, R.style.SelectStyle) {
    private var autoCloseTimer: Timer? = null
    /**
     * Holds the button only weakly. It is null until onCreate sets it.
     */
    var buttonRef: WeakReference<View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = this.window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 设置对话框宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 设置对话框高度
            lp.gravity = Gravity.CENTER // 设置对话框显示位置
            window.attributes = lp
        }
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_pendant_obtain, null)

        // every view of the layout is required; a missing one fails with its resource name
        fun <T : View> requireView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val sureButton = requireView<Button>(R.id.button)
        val desPendantContent = requireView<TextView>(R.id.pendant_content)
        val desPendantIcon = requireView<ImageView>(R.id.pendant_icon)
        // Only checked for presence; this view is not used afterwards.
        requireView<TextView>(R.id.textView3)
        buttonRef = WeakReference(root.findViewById(R.id.button))
        sureButton.setOnClickListener(GenericClickListener(this, 29))
        desPendantContent.text = title
        desPendantIcon.loadShopImage(iconUrl)
        // The views are filled before the content is set, and the timer starts only after that.
        setContentView(root)
        autoCloseTimer = Timer()
        // Runs at once, then every second on the Timer's own background thread.
        autoCloseTimer!!.schedule(PendantCountdownTask(this, 1), 0L, 1000L)
        setCanceledOnTouchOutside(false)
    }

    /**
     * Set when the dialog object is constructed, in milliseconds since the epoch, and not changed
     * by show.
     */
    val createdAt = System.currentTimeMillis()
    override fun onDetachedFromWindow() {
        autoCloseTimer?.cancel()
        autoCloseTimer = null
        super.onDetachedFromWindow()
    }
}

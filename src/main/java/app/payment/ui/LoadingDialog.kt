/*
 * A dialog that blocks the screen with a spinner on a transparent window, with messageView below
 * the spinner. messageView exists from construction, so callers can set its text and visibility
 * before or after show. onCreate places it in the layout.
 */
package app.payment.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Modal spinner shown while a request runs; messageView (hidden until a caller shows it) carries
 * an optional message under the spinner.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    val messageView: TextView = TextView(context).apply {
        setTextColor(Color.WHITE)
        textSize = 13f
        gravity = Gravity.CENTER
        visibility = View.GONE
    }

    init {
        // Neither back nor an outside tap closes it; the caller must dismiss it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before any content is set, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        // 16dp converted to pixels and rounded; at density 2.0, 16 × 2 + 0.5 = 32.5 gives 32.
        val padding = (16 * density + 0.5f).toInt()
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER
        content.setPadding(padding, padding, padding, padding)
        content.addView(ProgressBar(context))
        content.addView(messageView)
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

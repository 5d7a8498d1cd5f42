/*
 * A link movement method that forwards taps outside links to the text view's parent. Link handling
 * runs first, and only an ACTION_UP it leaves unconsumed can trigger the parent's performClick.
 */
package app.ui.userinfo

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

class ClickAwareLinkMovement : LinkMovementMethod() {
    // Set by the first tap outside a link; later such taps click the parent.
    @JvmField
    var pendingClick = false

    override fun onTouchEvent(
        widget: TextView?,
        buffer: Spannable?,
        event: MotionEvent?
    ): Boolean {
        val handled = super.onTouchEvent(widget, buffer, event)
        if (!handled) {
            when (event!!.action) {
                // pendingClick is never cleared here, so every unconsumed tap after the first
                // clicks the parent. One instance shared by several text views shares the flag,
                // and a parent that is not a ViewGroup returns false.
                MotionEvent.ACTION_UP -> if (pendingClick) {
                    val parent = widget!!.parent
                    if (parent is ViewGroup) {
                        return parent.performClick()
                    }
                } else {
                    pendingClick = true
                }
            }
        }
        return handled
    }
}

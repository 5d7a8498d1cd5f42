/*
 * Makes a text span clickable: a click hands the stored user ID to the callback. The default link
 * styling is applied first, then the colour is fixed and the underline removed.
 */
package app.util.toast

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** 用户 ID 可点击 Span：点击回调 + 改色去下划线。 */
class UserIdClickableSpan(
    private val userId: String,
    private val clickListener: (String) -> Unit
) : ClickableSpan() {
    private val linkColor = Color.parseColor("#FFE2C0")

    override fun onClick(widget: View) {
        clickListener(userId)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = false
    }
}

package app.text.spans

import android.text.style.ClickableSpan
import android.view.View

/**
 * ClickableSpan whose click does nothing
 */
class NoOpClickSpan : ClickableSpan() {
    /**
     * Clicks have no effect. ClickableSpan still draws the range underlined in the link color.
     */
    override fun onClick(widget: View) {
        // No implementation
    }
}

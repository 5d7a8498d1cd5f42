package app.util.toast

import android.text.style.ClickableSpan
import android.view.View
import app.core.AppNavigator

/** A link in a room chat message: a tap opens [url] in the app's web page. */
class LinkSpan(private val url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        AppNavigator.startWebActivity(url, null, 0, false)
    }
}

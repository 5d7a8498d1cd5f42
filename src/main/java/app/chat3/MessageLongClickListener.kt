/*
 * Long-pressing a user message copies its text to the clipboard and shows a toast. It first clears
 * pendingClick on the text view's ClickAwareLinkMovement, if that is its movement method, and
 * returns true to consume the press.
 */
package app.chat3

import android.content.Context.CLIPBOARD_SERVICE
import android.text.ClipboardManager
import android.view.View
import android.widget.TextView
import app.ui.userinfo.ClickAwareLinkMovement
import app.util.toast.CommonUtils

class MessageLongClickListener(
    private val textView: TextView,
    private val root: View,
    private val item: UserMessageItem
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (textView.movementMethod as? ClickAwareLinkMovement)?.pendingClick = false
        val clipboard = root.context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.text = item.message
        CommonUtils.showCommonToast("已复制到粘贴板")
        return true
    }
}

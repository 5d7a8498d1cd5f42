package app.room2

import android.content.Context

/**
 * A tip with a text and two buttons, on [SelectDialog] without its close button: the left button
 * runs [onClickListener] (read when clicked, so it may be set after show), the right one only
 * closes the tip.
 */
class TipDialog(context: Context) {
    private val dialog = SelectDialog(context, 8, false)
    var onClickListener: (() -> Unit)? = null

    init {
        dialog.leftAction = { onClickListener?.invoke() }
    }

    fun setContent(text: String) {
        dialog.content = text
    }

    fun setLeftText(text: String) {
        dialog.leftButtonText = text
    }

    fun setRightText(text: String) {
        dialog.rightButtonText = text
    }

    fun show() = dialog.show()
}

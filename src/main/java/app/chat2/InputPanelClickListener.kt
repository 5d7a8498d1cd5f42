/*
 * Opens the chat input panel by swapping the visible controls. Type 0 also focuses the text field
 * and raises the soft keyboard, while any other value only swaps the controls.
 */
package app.chat2

import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import app.adapter.RoomRankingBinding
import ping.KeyboardHelper

class InputPanelClickListener(
    private val binding: RoomRankingBinding,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                (binding.rankingFirst as FrameLayout).setVisibility(View.GONE)
                (binding.pingImage as ImageView).setVisibility(View.VISIBLE)
                (binding.rankingInvite as ImageView).setVisibility(View.GONE)


                val r: View =
                    binding.onlineCountLayout as EditText
                r.requestFocus()
                val flag = KeyboardHelper.DEFAULT_FLAG
                val imm =
                    r.context.getSystemService("input_method") as InputMethodManager
                // Focusability is forced on before the second focus request, since a view that
                // cannot take focus ignores requestFocus, and showSoftInput acts on the focused
                // view.
                r.isFocusable = true
                r.setFocusableInTouchMode(true)
                r.requestFocus()
                // Passes no show flags.
                imm.showSoftInput(r, 0)
            }
            else -> {
                (binding.rankingFirst as FrameLayout).setVisibility(View.GONE)
                (binding.pingImage as ImageView).setVisibility(View.VISIBLE)
                (binding.rankingInvite as ImageView).setVisibility(View.GONE)
            }
        }
    }
}

/*
 * Watches a login input and acts only after each edit. In mode 0 it swaps the cancel and save
 * buttons depending on whether the text is empty. In any other mode it refreshes the login button
 * state and cuts zipInput down to 8 characters.
 */
package app.login2

import android.text.Editable
import android.text.TextWatcher
import com.aldavia.boba.R
import com.aldavia.boba.user.login.BobaLoginFragment
import app.util.recycler.hide
import app.util.recycler.show
import app.util.toast.CommonUtils

/**
 * 负责处理 [BobaLoginFragment] 中输入框的文本变化。
 */

class LoginTextWatcher(
    val fragment: BobaLoginFragment,
    val mode: Int
) : TextWatcher {

    private fun handleBeforeChange(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun handleChange(s: CharSequence?, start: Int, count: Int, after: Int) {}
    private fun handleAfterChange(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
    private fun handleTextEvent(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (mode) {
            0 -> handleBeforeChange(s, start, count, after)
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> handleChange(s, start, before, count)
            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            0 -> {
                // 根据输入是否为空切换两个验证按钮的显示
                if (editable.toString().isEmpty()) {
                    fragment.binding.cancelButton.hide()
                    fragment.binding.saveButton.show()
                } else {
                    fragment.binding.cancelButton.show()
                    fragment.binding.saveButton.hide()
                }
            }

            else -> {
                // This runs before the length check, so on this pass the button state reflects the
                // untrimmed text.
                fragment.updateLoginButtonState()
                // 超过 8 个字符时截断并提示
                if (editable?.length!! > 8) {
                    // Example: pasting "abcdefghij" keeps "abcdefgh", and setSelection(8) puts the
                    // cursor after its last character.
                    val trimmed =
                        editable.toString().subSequence(0, 8)
                    fragment.binding.zipInput.setText(trimmed)
                    fragment.binding.zipInput.setSelection(8)
                    // The toast appears on every edit that pushes the text past 8 characters.
                    CommonUtils.showCommonToast(fragment.getString(R.string.nickname_limit_toast))
                }
            }
        }
    }
}

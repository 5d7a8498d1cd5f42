/*
 * Caps the length of the account field in SendDressDialogFragment, using a function object whose
 * action code picks its role. Any action other than 0 installs a new action-0 instance as the
 * text-changed listener of a TextWatcherAdapter, and that instance then runs on each edit.
 */
package app.syvinex.callbacks

import android.text.Editable
import android.widget.EditText
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.syvinex.SendDressDialogFragment
import app.util.toast.CommonUtils
import app.util.recycler.TextWatcherAdapter

class WordLimitFunction(
    val fragment: SendDressDialogFragment,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (action) {
            0 -> {
                val inputText = (input as Editable?)
                // Length is measured after trimming, so outer spaces don't count: with maxLength
                // 10, "  abcdefghij  " passes unchanged.
                if (inputText != null && inputText.trim().length > fragment.maxLength) {
                    // 过滤
                    val maxLength = fragment.maxLength
                    // The cut is made on the untrimmed text, so leading spaces are kept: with
                    // maxLength 3, " abcd" becomes " ab".
                    val s = inputText.toString().subSequence(0, maxLength)
                    (fragment.binding.etSearchUser as EditText).setText(s)
                    CommonUtils.showCommonToast(fragment.getString(R.string.no_more_than_words, maxLength.toString()))
                }
                return
            }
            else -> {
                // 监听文本改变，字数限制
                (input as TextWatcherAdapter).apply {
                    // The installed instance always has action 0, so later edits take the
                    // length-check branch above.
                    textChangedListener = WordLimitFunction(fragment, 0)
                }
                return
            }
        }
    }
}

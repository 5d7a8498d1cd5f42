/*
 * Callbacks for RenewalSignInputDialogFragment, picked by kind. Kind 0 closes the dialog and kind
 * 1 validates the entered number and confirms. Kind 2 cuts input to two characters, and any other
 * kind installs a kind 2 handler as a TextWatcherAdapter's change listener.
 */
package app.broadcaster.callbacks

import android.text.Editable
import android.view.View
import app.util.recycler.TextWatcherAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.family.broadcaster.RenewalSignInputDialogFragment

class RenewalSignInputHandler(
    private val fragment: RenewalSignInputDialogFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val _view = data as View?
                fragment.dismiss()
            }

            1 -> {
                val _view = data as View?
                val dateStr = fragment.binding.inputEdit.text.trim().toString()
                // Empty input becomes 0, which the range check below rejects.
                val date = if (dateStr.isNotEmpty()) dateStr.toInt() else 0
                // Only 1 to 36 is accepted; for example, 0 or 37 shows the limit toast and keeps
                // the dialog open.
                if (date <= 0 || date > 36) {
                    CommonUtils.showCommonToast(fragment.getString(R.string.renew_sign_date_input_limit_tips))
                } else {
                    // 回调补签
                    fragment.onConfirm?.invoke(date.toString())
                    // The dialog closes only after the value, for example "12", has been passed to
                    // onConfirm.
                    fragment.dismiss()
                }
            }

            2 -> {
                val s = data as Editable?
                if (s != null && s.trim().length > 2) {
                    // Longer text is cut to its first two characters and the cursor moves to the
                    // end, so typing "123" leaves "12". Setting the text fires the watcher again,
                    // but two characters pass the length check and the loop stops.
                    fragment.binding.inputEdit.setText(s.toString().subSequence(0, 2))
                    fragment.binding.inputEdit.setSelection(2)
                }
            }

            else -> {
                (data as TextWatcherAdapter).textChangedListener = RenewalSignInputHandler(fragment, 2)
            }
        }
    }
}

/*
 * Handles the two buttons of InputDialogFragment. Kind 0 submits the nickname, while kind 1, and
 * any other value, dismisses the dialog.
 */
package app.user.setting

import android.view.View
import android.widget.EditText
import app.util.StringUtils
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.setting.InputDialogFragment

class InputClickListener(private val fragment: InputDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // More than 10 characters after trimming shows the nickname limit toast and keeps
                // the dialog open. For example, 11 goes to the toast and 10 goes to the presenter.
                // Length is in UTF-16 units here.
                if (StringUtils.trim((fragment.binding.editText as EditText).text.toString()).toString().length > 10) {
                    CommonUtils.showCommonToastRes(R.string.nickname_limit_toast)
                } else {
                    // With no presenter set, the click does nothing.
                    fragment.presenter?.invoke(
                        StringUtils.trim((fragment.binding.editText as EditText).text.toString()).toString()
                    )
                }
            }
            else /* 1 */ -> {
                fragment.dismiss()
            }
        }
    }
}

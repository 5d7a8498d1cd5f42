/*
 * Watches text for InputDialogFragment in two roles chosen by kind. A non-zero kind takes a
 * TextWatcherAdapter and installs a kind 0 instance as its textChangedListener. Kind 0 takes the
 * edited text and warns when its trimmed length goes over the fragment's limitLength. The text
 * itself is never changed here.
 */
package app.user.setting

import android.text.Editable
import app.util.StringUtils
import app.util.recycler.TextWatcherAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.setting.InputDialogFragment
import tv.danmaku.android.log.BLog

class InputTextWatcherAction(private val fragment: InputDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Any argument that is not an Editable, null included, is ignored.
                val editable = p1 as? Editable ?: return
                val current = StringUtils.trim(editable.toString()).toString()
                // Length in code points, so surrogate pairs such as emoji count once
                val currentLength = current.codePointCount(0, current.length)
                BLog.i("InputDialog", "current=$current length=$currentLength maxLength=${fragment.limitLength}")
                // With limitLength 10, eleven code points show the toast, and it shows again on
                // each call while the text stays over the limit.
                if (currentLength > fragment.limitLength) {
                    CommonUtils.showCommonToast(fragment.resources.getString(R.string.input_text_dialog_alert, "${fragment.limitLength}"))
                }
            }

            else /* 1 */ -> {
                p1 as TextWatcherAdapter
                // Installs a fresh kind 0 instance, so the watcher behaviour lives in that branch.
                p1.textChangedListener = InputTextWatcherAction(fragment, 0)
            }
        }
    }
}

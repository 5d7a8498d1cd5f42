package app.user.setting

import androidx.lifecycle.Observer
import app.util.toast.CommonUtils

/**
 * Shows p1 as a common toast. A null p1 shows nothing. It holds no state, so it is a single object,
 * also observed as a LiveData of messages.
 */
object CommonToastHandler : (Any?) -> Unit, Observer<String?> {
    override fun invoke(p1: Any?) {
        (p1 as String?)?.let { CommonUtils.showCommonToast(it) }
    }

    override fun onChanged(value: String?) = invoke(value)
}

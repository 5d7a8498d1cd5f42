/*
 * On failure toasts the message; on success runs the edit adapter's onSuccess and ignores the
 * message.
 */
package app.family.ui

import app.util.toast.CommonUtils

class FamilyMessageCallback(val editAdapter: FamilyEditAdapter) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, msg: String) {
        if (!ok) {
            CommonUtils.showCommonToast(msg)
        } else {
            editAdapter.onSuccess.invoke()
        }
    }
}

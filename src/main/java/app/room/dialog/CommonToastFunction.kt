/*
 * Shows whatever message it receives as a common toast, and keeps no state.
 */
package app.room.dialog

import app.util.toast.CommonUtils

object CommonToastFunction : Function1<String, Unit> {
    override fun invoke(message: String) {
        CommonUtils.showCommonToast(message)
    }
}

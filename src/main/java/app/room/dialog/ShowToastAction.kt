/*
 * Passes a message straight to the common toast display.
 */
package app.room.dialog

import app.util.toast.CommonUtils

internal object ShowToastAction : (String) -> Unit {
    override fun invoke(msg: String) {
        CommonUtils.showCommonToast(msg)
    }
}

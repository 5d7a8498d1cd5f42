/*
 * Closes the family setting dialog when invoked; with kind 0 it first shows the result as a toast
 * message.
 */
package app.family.ui

import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.FamilySettingDialog

class FamilyDialogDismisser(
    val dialog: FamilySettingDialog,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                // With kind 0, a result that is not a String throws ClassCastException before the
                // dialog is dismissed.
                val msg = result as String
                CommonUtils.showCommonToast(msg)
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}

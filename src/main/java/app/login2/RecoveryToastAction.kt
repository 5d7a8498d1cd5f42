/*
 * Ignores its argument and shows the recovery-logoff success toast, through one shared instance.
 */
package app.login2

import app.util.toast.CommonUtils
import com.aldavia.boba.R

class RecoveryToastAction : (Any?) -> Unit {
    companion object {
        val recoveryToast = RecoveryToastAction()
    }

    override fun invoke(p1: Any?) {
        CommonUtils.showSuccessToast(R.string.toast_recovery_logoff)
    }
}

/*
 * Ignores its argument, shows the recovery-logoff success toast, and restarts the splash screen as
 * a guest with no login arguments.
 */
package app.login2

import app.core.AppNavigator
import app.util.toast.CommonUtils
import com.aldavia.boba.R

object RecoveryLogoffAction : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        CommonUtils.showSuccessToast(R.string.toast_recovery_logoff)
        AppNavigator.startSplashWithGuest(null)
    }
}

/*
 * Handles the answer from the agreement dialog, dismissing the dialog first if one is given.
 * Acceptance is persisted and the start sound plays; refusal finishes the splash activity.
 */
package app.login2

import android.app.Dialog

import com.aldavia.boba.user.login.SplashActivity
import com.garlerix.model.Persistent

class SplashAgreementCallback(
    private val activity: SplashActivity
) : (Boolean, Dialog?) -> Unit {
    override fun invoke(success: Boolean, dialog: Dialog?) {
        dialog?.dismiss()
        if (success) {
            Persistent.commitAcceptAgreement(true)
            activity.playStartSound()
        } else {
            activity.finish()
        }
    }
}

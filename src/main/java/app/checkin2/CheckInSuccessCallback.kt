/*
 * Handles a successful check-in by saving the sign-in info on the view model and marking the
 * persisted flow finished before running the follow-up.
 */
package app.checkin2

import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import viewmodel.CheckInViewModel

/**
 * Check-in success callback
 */
class CheckInSuccessCallback(
    private val activity: CheckInViewModel,
    private val onSuccess: () -> Any?
) : Function1<UserModel.SignInSuccessInfo, Unit> {
    override fun invoke(result: UserModel.SignInSuccessInfo) {
        activity.signInInfo = result
        Persistent.checkInFlowFinish = true
        // Runs last, so the follow-up already sees the stored info and flag; its return value is
        // dropped.
        onSuccess.invoke()
    }
}

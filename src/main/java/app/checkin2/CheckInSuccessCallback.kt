package app.checkin2

import com.garlerix.model.Persistent
import com.garlerix.model.UserModel

/**
 * Check-in success callback
 */
class CheckInSuccessCallback(
    private val activity: CheckInRewardHost,
    private val onSuccess: () -> Unit
) : Function1<UserModel.SignInSuccessInfo, Unit> {
    /**
     * Info is stored and the flow marked finished before onSuccess runs, so it sees both.
     */
    override fun invoke(result: UserModel.SignInSuccessInfo) {
        activity.signInInfo = result
        Persistent.setCheckInFlowFinish(true)
        onSuccess.invoke()
    }
}

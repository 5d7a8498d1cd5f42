/*
 * Forwards each invitation-info result to the view model's infoLiveData with postValue, so it can
 * be called off the main thread.
 */
package app.invitation

import com.garlerix.model.UserModel

class InvitationInfoCallback(
    val viewModel: InvitationViewModel
) : (UserModel.InvitationInfo) -> Unit{
    override fun invoke(p1: UserModel.InvitationInfo) {
        viewModel.infoLiveData.postValue(p1)
    }
}

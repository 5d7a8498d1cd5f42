/*
 * Posts the error message from a recharge request to the view model's shared errorLiveData.
 */
package app.invitation

class RechargeErrorCallback(
    val viewModel: InvitationViewModel
) :((String) -> Unit){
    override fun invoke(p1: String) {
        viewModel.errorLiveData.postValue(p1)
    }
}

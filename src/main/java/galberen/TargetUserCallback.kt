/*
 * Rebuilds the user detail from the target user alone, with null gift and list parts and 6, and
 * publishes the result.
 */
package galberen

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.UserModel

class TargetUserCallback(
    private val viewModel: UserDetailViewModel
) : Function1<UserModel.TargetUser?, Unit> {
    override fun invoke(info: UserModel.TargetUser?) {
        val viewModel = viewModel
        LiveDataHelpers.setOrPostValue(viewModel.detail, UserDetailViewModel.buildDetail(viewModel, info, null, null, 6))
    }
}

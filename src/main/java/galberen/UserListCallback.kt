package galberen

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.UserModel

class UserListCallback(
    private val viewModel: UserDetailViewModel
) : Function1<List<Any?>?, Unit> {
    override fun invoke(users: List<Any?>?) {
        val viewModel = viewModel
        // Passes only the received gifts, with null in the other two slots and 3.
        LiveDataHelpers.setOrPostValue(viewModel.detail, UserDetailViewModel.buildDetail(viewModel, null, null, users, 3))
    }
}

package galberen

import com.android.billingclient.api.J_2
import com.garlerix.model.UserModel

class UserListCallback(
    private val viewModel: UserDetailViewModel
) : Function1<List<Any?>?, Unit> {
    override fun invoke(users: List<Any?>?) {
        val viewModel = viewModel
        // Passes only the received gifts, with null in the other two slots and 3.
        J_2.w(viewModel.detail, UserDetailViewModel.buildDetail(viewModel, null, null, users, 3))
    }
}

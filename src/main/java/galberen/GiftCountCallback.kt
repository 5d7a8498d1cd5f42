package galberen

import com.android.billingclient.api.J_2
import com.garlerix.model.UserModel

class GiftCountCallback(
    private val viewModel: UserDetailViewModel
) : Function1<UserModel.CountGiftInfo?, Unit> {
    override fun invoke(giftInfo: UserModel.CountGiftInfo?) {
        val viewModel = viewModel
        // Passes only the gift info, with null in the other two slots and 5.
        J_2.w(viewModel.detail, UserDetailViewModel.buildDetail(viewModel, null, giftInfo, null, 5))
    }
}

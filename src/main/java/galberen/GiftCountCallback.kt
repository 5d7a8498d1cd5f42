/*
 * Rebuilds the user detail from the gift count alone, passing null for the other parts along with
 * 5, and publishes the result.
 */
package galberen

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.UserModel

class GiftCountCallback(
    private val viewModel: UserDetailViewModel
) : Function1<UserModel.CountGiftInfo?, Unit> {
    override fun invoke(giftInfo: UserModel.CountGiftInfo?) {
        val viewModel = viewModel
        LiveDataHelpers.setOrPostValue(viewModel.detail, UserDetailViewModel.buildDetail(viewModel, null, giftInfo, null, 5))
    }
}

/*
 * Posts received gift counts to giftInfo, so the callback may run off the main thread.
 */
package galberen

import com.garlerix.model.UserModel

class GiftInfoCallback(
    private val viewModel: UserDetailViewModel
) : Function1<UserModel.CountGiftInfo, Unit> {
    override fun invoke(info: UserModel.CountGiftInfo) {
        viewModel.giftInfo.postValue(info)
    }
}

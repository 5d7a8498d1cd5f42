/*
 * Error callback that turns off loading and sets or posts the message into toastMessages.
 */
package app.ranking

import com.android.billingclient.api.LiveDataHelpers

class ShowErrorLambda(
    private val viewModel: RankingViewModel,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        viewModel.loading.postValue(false)
        LiveDataHelpers.setOrPostValue(viewModel.toastMessages, p1)
    }
}

package app.ranking

import com.android.billingclient.api.J_2

class ShowErrorLambda(
    private val viewModel: RankingViewModel,
    private val kind: Int
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        // Loading is cleared first, then the error text goes to toastMessages.
        viewModel.loading.postValue(false)
        J_2.w(viewModel.toastMessages, p1)
    }
}

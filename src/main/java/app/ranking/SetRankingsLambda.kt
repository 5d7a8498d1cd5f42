package app.ranking

import com.android.billingclient.api.J_2
import com.garlerix.model.MainModel

class SetRankingsLambda(private val viewModel: RankingViewModel) : Function1<MainModel.UserRankings, Unit> {
    override fun invoke(p1: MainModel.UserRankings) {
        // Passes p1 to J_2.w with rankings as the target.
        J_2.w(viewModel.rankings, p1)
    }
}

package app.ranking

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MainModel

class SetSelfRankingsLambda(private val viewModel: RankingViewModel) : Function1<MainModel.UserRankings, Unit> {
    override fun invoke(p1: MainModel.UserRankings) {
        // Passes p1 to LiveDataHelpers.setOrPostValue with selfRanking as the target.
        LiveDataHelpers.setOrPostValue(viewModel.selfRanking, p1)
    }
}

/*
 * The current selfRanking value goes first and the incoming value second, so combinedRankings
 * keeps the same order whichever side updates. Skipped while selfRanking is null.
 */
package app.ranking

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MainModel

class CombineRankingsReversedLambda(private val viewModel: RankingViewModel) : Function1<MainModel.UserRankings, Unit> {
    override fun invoke(p1: MainModel.UserRankings) {
        val other = viewModel.selfRanking.value
        if (other != null) {
            LiveDataHelpers.setOrPostValue(viewModel.combinedRankings, Pair(other, p1))
        }
    }
}

/*
 * Pairs each incoming value, as first, with the current rankings value, as second, and stores the
 * pair in combinedRankings; nothing is stored while rankings is null.
 */
package app.ranking

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MainModel

class CombineRankingsLambda(private val viewModel: RankingViewModel) : Function1<MainModel.UserRankings, Unit> {
    override fun invoke(p1: MainModel.UserRankings) {
        val other = viewModel.rankings.value
        if (other != null) {
            LiveDataHelpers.setOrPostValue(viewModel.combinedRankings, Pair(p1, other))
        }
    }
}

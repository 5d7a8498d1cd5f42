/*
 * Handles a loaded page of user rankings. It clears the loading flag and caches the items and the
 * myItem entry under the key for the rank type and page. Both are then published through the view
 * model.
 */
package app.ranking

import com.garlerix.model.MainModel

class SelfRankingsLoadedLambda(
    private val viewModel: RankingViewModel,
    private val rankType: Int,
    private val page: Int
) : Function1<MainModel.UserRankings, Unit> {
    override fun invoke(result: MainModel.UserRankings) {
        viewModel.loading.postValue(false)
        val self = result.myItem
        val rankingList = result.items
        val selfRanking = result.myItem
        val cacheKey = RankingViewModel.cacheKey(rankType, page)
        viewModel.channelRankingsCache[cacheKey] = rankingList
        viewModel.selfRankingCache[cacheKey] = selfRanking
        viewModel.publish(cacheKey, page, rankingList, selfRanking)
    }
}

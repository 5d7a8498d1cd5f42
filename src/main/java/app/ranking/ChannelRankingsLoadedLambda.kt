/*
 * Handles a loaded page of channel rankings. Each channel becomes a user ranking entry, and the
 * list is cached under the key for the rank type and page with no self ranking. The view model
 * then publishes it.
 */
package app.ranking

import com.garlerix.model.MainModel
import com.garlerix.model.UserModel

class ChannelRankingsLoadedLambda(
    private val viewModel: RankingViewModel,
    private val rankType: Int,
    private val page: Int
) : Function1<List<MainModel.ChannelInRanking>, Unit> {
    override fun invoke(result: List<MainModel.ChannelInRanking>) {
        viewModel.loading.postValue(false)
        viewModel.loading.postValue(false)
        // Channels give no gender, so each entry gets Unknown, and its list argument is always
        // empty.
        val channelList = result.map { channel ->
            MainModel.UserInRankings(
                channel.channelId ?: "",
                channel.name ?: "",
                UserModel.Gender.Unknown,
                channel.avatarUrl,
                channel.gloryValue,
                null,
                channel.rank,
                emptyList(),
                channel.vip,
                channel.level,
                null
            )
        }
        val cacheKey = RankingViewModel.cacheKey(rankType, page)
        viewModel.channelRankingsCache[cacheKey] = channelList
        viewModel.selfRankingCache[cacheKey] = null
        viewModel.publish(cacheKey, page, channelList, null)
    }
}

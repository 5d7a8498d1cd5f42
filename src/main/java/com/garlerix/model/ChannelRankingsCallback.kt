/*
 * Handles a RankingsResponse by converting each entry of ranks with getLocalizedAsChannel() and
 * passing the resulting list to onSuccess.
 */
package com.garlerix.model

class ChannelRankingsCallback constructor(
    private val onSuccess: (List<MainModel.ChannelInRanking>) -> Unit
) : (RankingsResponse) -> Unit {

    override fun invoke(it: RankingsResponse) {
        onSuccess(it.ranks.map { it.getLocalizedAsChannel() })
    }
}

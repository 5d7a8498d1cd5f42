/*
 * Builds a MainModel.UserRankings by converting every entry in ranks with getLocalizedAsUser(),
 * then passes it to onSuccess. If myRank or top1Rank is null, myItem or top1Item stays null.
 */
package com.garlerix.model

class UserRankingsCallback constructor(private val onSuccess: (MainModel.UserRankings) -> Unit) : (RankingsResponse) -> Unit {

    override fun invoke(response: RankingsResponse) {
        onSuccess(
            MainModel.UserRankings(
                items = response.ranks.map { it.getLocalizedAsUser() },
                myItem = response.myRank?.getLocalizedAsUser(),
                top1Item = response.top1Rank?.getLocalizedAsUser(),
            )
        )
    }
}

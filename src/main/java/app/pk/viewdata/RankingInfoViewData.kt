/*
 * Pairs a rank with a ranking entry. Without an equals override, equality is identity.
 */
package app.pk.viewdata

import com.garlerix.model.MainModel

class RankingInfoViewData(val rank: Int, val rankingInfo: MainModel.UserInRankings) {


}

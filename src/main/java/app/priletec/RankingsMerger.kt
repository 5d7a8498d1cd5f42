/*
 * Posts the rankings as rows tagged with their list index to primaryValue, and the caller's own
 * entry to secondaryValue.
 */
package app.priletec

import app.pk.viewdata.RankingInfoViewData
import com.garlerix.model.MainModel

class RankingsMerger(private val vm: PairedLiveDataViewModel) : (List<MainModel.UserInRankings>, MainModel.UserInRankings) -> Unit {
    override fun invoke(rankings: List<MainModel.UserInRankings>, self: MainModel.UserInRankings) {
        vm.primaryValue.postValue(rankings.mapIndexed { i, item -> RankingInfoViewData(i, item) })
        vm.secondaryValue.postValue(self)
    }
}

/*
 * Reloads rankings when a category id equal to this fragment's rankingsType, compared as text,
 * arrives; null or any other id is ignored.
 */
package app.room2

import app.viewmodel.LiveDataViewModel
import com.aldavia.boba.room.RoomRankingListFragment

internal class RankingSearchHandler(private val fragment: RoomRankingListFragment) :
    Function1<String?, Unit> {

    override fun invoke(categoryId: String?) {
        if (categoryId == null) {
            return
        }
        val tabViewModel =
            fragment.tabViewModelDelegate
        if (fragment.rankingsType.toString() == categoryId) {
            val liveDataViewModel =
                tabViewModel.value as LiveDataViewModel
            // detailLiveData is cleared before the reload, and statusLiveData is posted true
            // afterwards on the same view model.
            liveDataViewModel.detailLiveData.value = null
            fragment.loadRankings2()
            val liveDataViewModel1 =
                tabViewModel.value as LiveDataViewModel
            liveDataViewModel1.statusLiveData.postValue(true)
        }
    }
}

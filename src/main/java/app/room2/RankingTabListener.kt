/*
 * When the reported ranking type matches this fragment's rankingType, posts the ranking type of
 * the current pager tab to detailLiveData.
 */
package app.room2

import com.aldavia.boba.room.RoomRankingFragment

class RankingTabListener(private val childFrag: RoomRankingFragment) : (Int?) -> Unit {
    override fun invoke(p1: Int?) {
        if (p1 == childFrag.rankingType) {
            val position = childFrag.binding.viewPager.currentItem
            childFrag.viewModelDelegate.value.detailLiveData.postValue(childFrag.adapter.rankingTypes[position].toString())
        }
    }
}

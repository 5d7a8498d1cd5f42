/*
 * Observes LiveData for the ranking list fragment, and kind decides what each value means. Kind 0
 * receives a list of families, ranks them in list order and refreshes the adapter. Kind 1 receives
 * a page id and reloads the ranking when that id is 0. Kind 0 and any other kind post true to the
 * shared statusLiveData on each change.
 */
package app.family.ui

import androidx.lifecycle.Observer
import app.family.data.FamilyRankingViewData
import com.aldavia.boba.home.family.FamilyRankingListFragment
import com.garlerix.model.FamilyModel

internal class FamilyRankingListObserver(private val fragment: FamilyRankingListFragment,private val kind: Int): Observer<Any>{
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: Any?) {
        with(fragment){
            when (kind) {
                0 -> {
                    val list = t as List<FamilyModel.FamilyInfo>?
                    familyViewModel.statusLiveData.postValue(true)
                    if (list != null) {
                        // Ranks are positions counted from 1, so the third family in the list gets
                        // rank 3. A null list leaves the adapter's items unchanged.
                        adapter.items = list.mapIndexed { index, info ->
                            FamilyRankingViewData(index + 1, info)
                        }
                        // The whole item list is replaced, so every row is redrawn.
                        adapter.notifyDataSetChanged()
                    }
                }

                1 -> {
                    // The id of the page to reload; a non-Int value casts to null and is ignored. Only
                    // 0, this ranking page, reloads its first page.
                    val error = t as? Int
                    if (error == 0) {
                        listViewModel.repository.loadFamilyRanking(false)
                    }
                }

                else ->{
                    familyViewModel.statusLiveData.postValue(true)
                }
            }

        }
    }
}

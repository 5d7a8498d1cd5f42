/*
 * Receives match groups and flattens them into one list of heading and item rows for a
 * MultiTypeAdapter, and hides the page's title text.
 */
package app.adapter3

import android.view.View
import app.adapter.ListPageBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.home.hall.match.MoreMatchInfoDialog
import com.garlerix.model.MatchItemSetBean

class MatchListUpdater(private val binding: ListPageBinding) : (MoreMatchInfoDialog, List<MatchItemSetBean>) -> Unit {
    override fun invoke(dialog: MoreMatchInfoDialog, sportList: List<MatchItemSetBean>) {
        binding.titleText.visibility = View.GONE
        val adapter = binding.recyclerView.adapter
        // If the adapter is not a MultiTypeAdapter, the only visible effect is the hidden title.
        if (adapter is MultiTypeAdapter) {
            val flatList = mutableListOf<Any>()
            sportList.forEach { sport ->
                if (!sport.children.isNullOrEmpty()) {
                    flatList.add(MatchTitleViewData(sport.name))
                    sport.children?.forEach { item ->
                        flatList.add(MatchItemViewData(item))
                    }
                }
            }
            adapter.items = flatList
            // A full refresh is used because the whole item list is replaced at once.
            adapter.notifyDataSetChanged()
        }
    }
}

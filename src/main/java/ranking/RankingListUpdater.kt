/*
 * Receives an emitted ranking list and hides the empty text. When the list is non-null, it copies
 * the view model's rankingType and the list into the fragment's adapter and then does one full
 * refresh, so the rebind uses the matching count string. A null value leaves the adapter
 * unchanged.
 */
package ranking

import android.view.View
import android.widget.TextView
import app.ranking.RankingViewModel
import com.aldavia.boba.home.hall.ranking.RankingListFragment
import com.garlerix.model.MainModel

class RankingListUpdater(
    private val fragment: RankingListFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val value = p1 as List<MainModel.UserInRankings>?
        (fragment.binding.emptyText as TextView).visibility = View.GONE
        if (value != null) {
            val rankingType = this.fragment.viewModel.rankingType
            fragment.binding.apply {
                (emptyText as TextView).visibility = View.GONE
                val rankingListAdapter = fragment.rankingAdapter
                rankingListAdapter.apply {
                    // Set before notifyDataSetChanged so that the rebinding rows read the new
                    // type.
                    this.rankingType = rankingType
                    items = value
                    notifyDataSetChanged()
                }
            }
        }
    }
}

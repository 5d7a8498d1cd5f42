/*
 * Receives an emitted pair and sets the recycler view's bottom padding: 6 dp when the second
 * element is null and 80 dp otherwise. The first element is never read, and a null pair changes
 * nothing.
 */
package ranking

import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.home.hall.ranking.RankingListFragment

class RankingPaddingUpdater(
    private val fragment: RankingListFragment
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val value = p1 as Pair<Boolean?, String?>?
        if (value != null) {
            val topMarginDpValue = if (value.second == null) {
                6f
            } else {
                80f
            }
            // Converts dp to px by adding 0.5 before truncating; at density 2.75, 6 dp gives 16.5
            // + 0.5 = 17 px.
            val topMarginPxValue = (topMarginDpValue * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
            fragment.binding.apply {
                (recyclerView as RecyclerView).setPadding(0, 0, 0, topMarginPxValue)
            }
        }
    }
}

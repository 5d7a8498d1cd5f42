/*
 * Click action that maps its index to a RankingFragment tab: 0 does nothing, 1 to 3 select tabs 0
 * to 2, and any other index also selects tab 2.
 */
package ranking

import android.view.View
import com.aldavia.boba.home.hall.ranking.RankingFragment

class TabSelectLambda(private val fragment: RankingFragment, index: Int) : Function1<View, Unit> {

    private val priKey = index
    override fun invoke(v: View) {
        when (priKey) {
            0 -> {
                // no tab change for this entry
            }
            1 -> RankingFragment.selectTab(fragment, 0)
            2 -> RankingFragment.selectTab(fragment, 1)
            else -> RankingFragment.selectTab(fragment, 2)
        }
    }
}

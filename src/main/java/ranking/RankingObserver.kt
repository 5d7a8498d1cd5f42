/*
 * Observes ranking LiveData for RankingFragment, with priKey choosing the role. Key 0 renders the
 * user's own ranking card, 1 drives the swipe-refresh spinner, and any other key shows a non-empty
 * string as a toast. Values arrive untyped, so each branch casts to its expected type, and a key
 * paired with the wrong source throws ClassCastException.
 */
package ranking

import android.text.Html
import android.view.View
import androidx.lifecycle.Observer
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseFragment
import com.aldavia.boba.home.hall.ranking.RankingFragment
import com.garlerix.model.MainModel
import image.loadCardImage

class RankingObserver(fragment: RankingFragment, priKey: Int) : Observer<Any?> {
    private val fragment = fragment
    private val propertyDelegate = priKey
    override fun onChanged(value: Any?) {
        when (propertyDelegate) {
            0 -> {
                val data = value as Pair<String, MainModel.UserInRankings?>?
                if (data != null) {
                    // The pair's first item names the tab the data belongs to, so results for any
                    // tab other than the one currently shown are ignored.
                    if (data.first == fragment.getViewModel().tabKey(fragment.selectedTab, fragment.initialTab)) {
                        val myRanking = data.second
                        // A null ranking hides the card and leaves its other fields as they were.
                        fragment.binding.myRankingView.setVisibility(if (myRanking == null) View.GONE else View.VISIBLE)
                        fragment.binding.myRankingView.setOnClickListener(NavigationClickListener(0))
                        if (myRanking != null) {
                            loadCardImage(myRanking.avatarUrl, fragment.binding.avatarImage, 100)
                            fragment.binding.scoreText.text = "${myRanking.giftValue}"
                            fragment.binding.tipsText.visibility =
                                if (myRanking.index == 1) View.GONE else View.VISIBLE
                            // A null index means the user is outside the list. The tip then uses
                            // the distance-to-enter wording, the badge and number go INVISIBLE
                            // (keeping their space), and the label reads not_in_rank. Example:
                            // index 5 shows the badge, the number "5" and rank_name.
                            val inRankings = myRanking.index == null
                            // my_ranking_tips takes three format arguments: the distance phrase,
                            // the gap (0 when differGiftValue is null) and the glory-value unit.
                            // The result is parsed as HTML.
                            fragment.binding.tipsText.text = Html.fromHtml(
                                fragment.getString(
                                    R.string.my_ranking_tips,
                                    fragment.getString(if (inRankings) R.string.distance_in_ranking else R.string.distance_last_ranking),
                                    myRanking.differGiftValue ?: 0,
                                    fragment.getString(R.string.glory_value)
                                )
                            )
                            fragment.binding.rankBadge.visibility =
                                if (inRankings) View.INVISIBLE else View.VISIBLE
                            fragment.binding.rankNumberText.visibility =
                                if (inRankings) View.INVISIBLE else View.VISIBLE
                            fragment.binding.rankNumberText.text = "${myRanking.index}"
                            fragment.binding.rankLabelText.text =
                                fragment.getString(if (inRankings) R.string.not_in_rank else R.string.rank_name)
                        }
                    }
                }
            }
            1 -> {
                fragment.binding.swipeRefreshLayout.isRefreshing = value as Boolean
            }
            else -> {
                // A null or empty string shows nothing.
                value as String?
                value?.takeIf { it.isNotEmpty() }?.let {
                    BaseFragment.showToast(it)
                }
            }
        }
    }

}

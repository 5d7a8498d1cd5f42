package app.header

import app.util.recycler.setDebouncedClick
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.home.hall.newhall.HomePartyFragment
import com.garlerix.model.MainModel

/**
 * Shows the top three avatars of both rankings and wires the two ranking links
 */
class PartyRankingsHandler(private val fragment: HomePartyFragment) :
    (Pair<MainModel.UserRankings, MainModel.UserRankings>) -> Unit {
    override fun invoke(value: Pair<MainModel.UserRankings, MainModel.UserRankings>) {
        // Each ranking fills up to three avatar slots in order. A null or empty list leaves that
        // group's images untouched, and a shorter list leaves its later slots as they were.
        if (value.first.rankings != null && value.first.rankings!!.isNotEmpty()) {
            fragment.binding?.insertAdapter?.firstGroupTop?.let {
                // requireContext throws if the fragment has detached before the rankings arrive; a
                // null binding or view skips the slot silently.
                GlideUtils.shopMiniImage(fragment.requireContext(), value.first.rankings!![0].avatarUrl, it)
            }
            if (value.first.rankings!!.size > 1) {
                fragment.binding?.insertAdapter?.firstGroupSecond?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.first.rankings!![1].avatarUrl, it)
                }
            }
            if (value.first.rankings!!.size > 2) {
                fragment.binding?.insertAdapter?.firstGroupThird?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.first.rankings!![2].avatarUrl, it)
                }
            }
        }
        if (value.second.rankings != null && value.second.rankings!!.isNotEmpty()) {
            fragment.binding?.insertAdapter?.secondGroupTop?.let {
                GlideUtils.shopMiniImage(fragment.requireContext(), value.second.rankings!![0].avatarUrl, it)
            }
            if (value.second.rankings!!.size > 1) {
                fragment.binding?.insertAdapter?.secondGroupSecond?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.second.rankings!![1].avatarUrl, it)
                }
            }
            if (value.second.rankings!!.size > 2) {
                fragment.binding?.insertAdapter?.secondGroupThird?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.second.rankings!![2].avatarUrl, it)
                }
            }
        }
        // The link buttons are wired on every call, even when both rankings are empty. The first
        // opens the charm ranking, the second the rich ranking.
        fragment.binding?.insertAdapter?.firstLinkButton?.setDebouncedClick(PartyLinkClickHandler(fragment, 0))
        fragment.binding?.insertAdapter?.secondLinkButton?.setDebouncedClick(PartyLinkClickHandler(fragment, 1))
    }
}

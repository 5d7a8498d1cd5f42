/*
 * Receives a pair of user rankings and updates the party header. The first ranking drives the
 * firstGroup image slots and firstLinkButton, and the second drives the secondGroup slots and
 * secondLinkButton. Images load through GlideUtils with the fragment's context. Every view lookup
 * goes through the nullable binding, so a missing binding skips that step.
 */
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
        // Each ranking fills up to three avatar slots in order. An empty list leaves that
        // group's images untouched, and a shorter list leaves its later slots as they were.
        if (value.first.items.isNotEmpty()) {
            // Slots are filled by list position, so items[0] goes to Top, items[1] to Second and
            // items[2] to Third; items past the third are ignored.
            fragment.binding?.headerViews?.firstGroupTop?.let {
                GlideUtils.shopMiniImage(fragment.requireContext(), value.first.items[0].avatarUrl, it)
            }
            if (value.first.items.size > 1) {
                fragment.binding?.headerViews?.firstGroupSecond?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.first.items[1].avatarUrl, it)
                }
            }
            if (value.first.items.size > 2) {
                fragment.binding?.headerViews?.firstGroupThird?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.first.items[2].avatarUrl, it)
                }
            }
        }
        if (value.second.items.isNotEmpty()) {
            fragment.binding?.headerViews?.secondGroupTop?.let {
                GlideUtils.shopMiniImage(fragment.requireContext(), value.second.items[0].avatarUrl, it)
            }
            if (value.second.items.size > 1) {
                fragment.binding?.headerViews?.secondGroupSecond?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.second.items[1].avatarUrl, it)
                }
            }
            if (value.second.items.size > 2) {
                fragment.binding?.headerViews?.secondGroupThird?.let {
                    GlideUtils.shopMiniImage(fragment.requireContext(), value.second.items[2].avatarUrl, it)
                }
            }
        }
        // The link handlers are set on every call, even when both lists are empty, and each call
        // installs fresh handlers: mode 0 on the first button and mode 1 on the second.
        fragment.binding?.headerViews?.firstLinkButton?.setDebouncedClick(PartyLinkClickHandler(fragment, 0))
        fragment.binding?.headerViews?.secondLinkButton?.setDebouncedClick(PartyLinkClickHandler(fragment, 1))
    }
}

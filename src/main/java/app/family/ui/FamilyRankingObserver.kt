/*
 * Observes LiveData for the ranking fragment and updates its header, and kind decides what each
 * value means. Kind 0 receives the user's role. A non-null role hides the title and shows the
 * user's own family card, and null does the reverse. Kind 1 fills that card from the family info
 * and its rank. Any other kind only stops the refresh spinner.
 */
package app.family.ui

import androidx.core.view.isGone
import androidx.lifecycle.Observer
import app.util.recycler.loadCardImage
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyRankingFragment
import com.garlerix.model.FamilyModel

internal class FamilyRankingObserver(
    private val fragment: FamilyRankingFragment,
    private val kind: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        with(fragment) {
            when (kind) {
                0 -> {
                    val role = t as FamilyModel.Role?

                    val hasFamily = role != null
                    binding.headTitle.isGone = hasFamily
                    binding.myFamilyInfoContainer.isGone = !hasFamily
                }

                1 -> {
                    // A null info returns early and leaves the card as it was.
                    val info = (t as FamilyModel.FamilyInfoEx?) ?: return
                    binding.familyInfo.run {
                        val data = info.info
                        loadCardImage(data.iconUrl, familyIcon, 240)
                        familyName.text = data.name
                        declaration.text = data.declaration
                        // The id and the rank are put into format strings, so their surrounding
                        // text comes from resources.
                        familyId.text = getString(R.string.family_id_format, data.accountId)
                        rank.text = getString(R.string.family_ranking_format, info.rank)
                    }
                }

                else -> binding.refreshLayout.isRefreshing = false
            }
        }
    }

}

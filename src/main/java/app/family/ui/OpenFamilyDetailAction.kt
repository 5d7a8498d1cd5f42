/*
 * Opens the detail screen for a tapped family and passes its id under the "family_id" extra.
 * FLAG_ACTIVITY_NO_HISTORY keeps the detail activity out of the back stack once the user leaves
 * it.
 */
package app.family.ui

import android.content.Intent
import com.aldavia.boba.home.family.FamilyDetailActivity
import com.aldavia.boba.home.family.FamilyRankingListFragment
import com.garlerix.model.FamilyModel

internal class OpenFamilyDetailAction(private val fragment: FamilyRankingListFragment): (FamilyModel.FamilyInfo)->Unit {
    override fun invoke(p1: FamilyModel.FamilyInfo) {
        val context = fragment.requireContext()
        val intent = Intent(context, FamilyDetailActivity::class.java)
        intent.putExtra("family_id", p1.id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        context.startActivity(intent)
    }
}

package app.family.ui

import android.content.Intent
import com.aldavia.boba.home.family.FamilySearchActivity
import com.aldavia.boba.home.family.FamilyTabFragment

/** Tap on the family tab's search bar: opens the family search. */
class FamilySearchListener(private val fragment: FamilyTabFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        context.startActivity(Intent(context, FamilySearchActivity::class.java))
    }
}

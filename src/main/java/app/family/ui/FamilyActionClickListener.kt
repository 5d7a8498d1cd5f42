/*
 * Handles the two family action buttons: kind 0 forwards to adapter.onInfoClick, and any other
 * kind asks the family model to disband the current family, reporting through
 * FamilyMessageCallback.
 */
package app.family.ui

import android.view.View
import com.garlerix.model.Models

class FamilyActionClickListener(
    private val kind: Int,
    private val adapter: FamilyEditAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                adapter.onInfoClick()
            }

            else -> {
                Models.run {
                    familyModel.disbandFamily(
                        familyModel.beingInFamilyId!!,
                        FamilyMessageCallback(adapter)
                    )
                }
            }

        }
    }
}

/*
 * Success callback for creating a family: it ignores the returned family info, shows a success
 * toast and closes the creation dialog.
 */
package app.family.ui

import app.util.toast.showCommonToast
import com.aldavia.boba.R
import com.aldavia.boba.home.family.FamilyCreateDialog
import com.garlerix.model.FamilyModel

internal class FamilyCreateSuccessAction(private val dialog: FamilyCreateDialog) :
    (FamilyModel.FamilyInfo) -> Unit {
    override fun invoke(p1: FamilyModel.FamilyInfo) {
        showCommonToast(dialog.getString(R.string.create_success))
        dialog.dismiss()
    }
}

/*
 * Applies an uploaded picture to the creation dialog. It records the URL as iconPath, which the
 * submit check requires, and shows the image in the icon view.
 */
package app.family.ui

import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.home.family.FamilyCreateDialog

internal object FamilyCreateIconUpdateAction :
    (FamilyCreateDialog, String)->Unit {
    override fun invoke(dialog: FamilyCreateDialog, fileUrl: String) {
        dialog.iconPath = fileUrl
        GlideUtils.shopImageOfGlide(
            dialog.getContext(),
            fileUrl,
            dialog.binding.familyIcon
        )
    }
}

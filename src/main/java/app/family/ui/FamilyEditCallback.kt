package app.family.ui

import com.aldavia.boba.home.family.FamilySettingDialog
import com.zendelio.selector.SelectPictureDialog

/**
 * The family settings' actions: kind 0 picks a new family icon (one picture, cropped to a
 * circle; the settings dialog gets it as the picker's DialogCallback), any other kind closes the
 * settings, as after the family was disbanded.
 */
class FamilyEditCallback(private val dialog: FamilySettingDialog, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> SelectPictureDialog().apply {
                setMaxCount(1)
                setEnableCrop(true)
                setCircle(true)
            }.show(dialog.childFragmentManager, SelectPictureDialog::class.java.name)

            else -> dialog.dismiss()
        }
    }
}

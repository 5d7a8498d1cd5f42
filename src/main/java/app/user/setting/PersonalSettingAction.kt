/*
 * Runs one of five dialog actions, chosen by type, when invoked with no arguments, and returns
 * whatever that action yields.
 */
package app.user.setting

import androidx.lifecycle.ViewModelProvider
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import galberen.GalbeRenViewModel
import galberen.UserDetailViewModel

class PersonalSettingAction(val dialog: PersonalSettingDialogNew, val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (type) {
            0 -> dialog.refreshUserInfo()
            1 -> {
                // -1 differs from every slot index that PictureSelectAction stores, since those
                // start at 0.
                dialog.pictureIndex = -1
                val selectPictureDialog: SelectPictureDialog = SelectPictureDialog()
                selectPictureDialog.setMaxCount(1)
                selectPictureDialog.setEnableCrop(true)
                // One picture, cropped, with a non-circular frame.
                selectPictureDialog.setCircle(false)
                selectPictureDialog.show(dialog.childFragmentManager, SelectPictureDialog::class.java.name)
            }
            2 -> dialog.wallViewModel.loadGalbeRen2(dialog.userId)
            // Any type outside 0 to 3, such as 7 or -1, falls through to UserDetailViewModel.
            3 -> ViewModelProvider(dialog).get(GalbeRenViewModel::class.java)
            else -> ViewModelProvider(dialog).get(UserDetailViewModel::class.java)
        }
    }
}

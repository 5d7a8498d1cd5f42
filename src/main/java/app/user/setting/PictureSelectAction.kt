/*
 * Acts on one picture slot: type 0 opens the picture picker for it, and any other type deletes
 * that slot's picture. Both paths first record the slot in pictureIndex.
 */
package app.user.setting

import app.util.toast.CommonUtils
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Models
import galberen.MessagePoster
import galberen.PictureDeleteCallback

class PictureSelectAction(private val dialog: PersonalSettingDialogNew, private val index: Int, private val type: Int) :
    Function0<Unit> {
    override fun invoke() {
        if (type == 0) {
            dialog.pictureIndex = index
            val isAvatar = index == 0
            val selectPictureDialog: SelectPictureDialog = SelectPictureDialog()
            selectPictureDialog.setMaxCount(1)
            selectPictureDialog.setEnableCrop(true)
            // Only slot 0, the avatar, gets a circular crop frame.
            selectPictureDialog.setCircle(isAvatar)
            selectPictureDialog.show(dialog.childFragmentManager, SelectPictureDialog::class.java.name)
        } else {
            dialog.pictureIndex = index
            if (index == 0) {
                CommonUtils.showCommonToast("數據異常")
            } else if ((dialog.wallViewModel.pictures.value?.size ?: 0) < index) {
                CommonUtils.showCommonToast("數據異常")
            } else {
                val pictureId = dialog.wallViewModel.pictures.value?.get(index - 1)?.id
                // A picture without an id is skipped silently.
                if (pictureId != null) {
                    val binding = PictureDeleteCallback(dialog.wallViewModel, dialog.userId, pictureId)
                    Models.userModel.removeFromGalbeRen(
                        pictureId,
                        binding,
                        MessagePoster(dialog.wallViewModel, 0)
                    )
                }
            }
        }
    }
}

/*
 * Handles callbacks from the personal setting dialog: red chooses the branch, and p1 carries the
 * argument, which is a slot index, a selected index or a picture URL. Branches open follow-up
 * dialogs or screens for the signature, occupation and photo choice, store the selected index, or
 * add or replace a GalbeRen picture and then reload the wall. Branch 3 hands the chosen slot to
 * two PictureSelectAction objects, one per option. The last branch reads selectedIndex, which
 * branch 4 stores.
 */
package app.user.setting

import android.content.Intent
import android.util.Log
import android.widget.TextView
import app.boba.callbacks.ReplacePhotoDialog
import app.chat2.InputTextDialog
import app.room.dialog.CallbackAdapter
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.occupation.SelectOccupationActivity
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import java.text.SimpleDateFormat

class PersonalSettingActionLambda(private val dialog: PersonalSettingDialogNew, private val red: Int) :
    (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (red) {
            0 -> {
                // pictureUploader is optional, and when it is null only the dismiss happens.
                dialog.pictureUploader?.invoke()
                dialog.dismiss()
            }
            1 -> {
                // Passes 20 and the currently shown signature to the input dialog. The entered
                // text goes in modifyUserInfo's fifth argument, with the other fields null.
                InputTextDialog(dialog.requireContext(), dialog.getString(R.string.update), dialog.getString(R.string.update_signature_tips), 20, (dialog.binding.signatureText as TextView).text.toString(), { newTest -> Models.userModel.modifyUserInfo(null, null, null, null, newTest, null, null, null, 0, null, CallbackAdapter(dialog, 29)) }).show()
            }
            2 -> {
                // Request code 10001 identifies the occupation result when it returns to the
                // dialog.
                dialog.startActivityForResult(Intent(dialog.requireContext(), SelectOccupationActivity::class.java), 10001)
            }
            3 -> {
                val index = p1 as Int
                val onClickListener_Camera: String?
                if (index == 0) {
                    // Only slot 0 gets this text, so selectedIndex 1 renders 3/4. Every other slot
                    // passes true as the third argument instead.
                    onClickListener_Camera = dialog.getString(R.string.edit_avatar_time_limit, "${4 - dialog.selectedIndex}/4")
                } else {
                    onClickListener_Camera = null
                }
                val dialog1 = ReplacePhotoDialog(dialog.requireContext(), onClickListener_Camera, index != 0, PictureSelectAction(dialog, index, 0), PictureSelectAction(dialog, index, 1))
                dialog1.show()
            }
            4 -> {
                // A null p1 resets selectedIndex to 0.
                dialog.selectedIndex = p1 as Int? ?: 0
            }
            5 -> {
                val picUrl = p1 as String
                Models.userModel.addToGalbeRen(picUrl, {
                    // A cover result also updates the logged user's cover URL before the wall
                    // reloads, and failures go to the common toast.
                    if (it.isCover) {
                        Models.userModel.loggedUser?.coverUrl = it.url
                    }
                    dialog.wallViewModel.loadGalbeRen2(dialog.userId)

                }, CommonUtils::showCommonToast)
                Log.i(dialog.logTag, "uploadImageOss " + picUrl + " ")
            }
            else -> {
                val picUrl = p1 as String
                Models.userModel.replaceGalbeRen(dialog.userId, picUrl, 1, 0L, {
                    // Stores the formatted date followed by _ and selectedIndex + 1, so
                    // selectedIndex 2 ends the value in _3.
                    Persistent.replaceAvatarTime = "${SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())}_${dialog.selectedIndex + 1}"
                    dialog.wallViewModel.loadGalbeRen2(dialog.userId)

                }, CommonUtils::showCommonToast)
                Log.i(dialog.logTag, "uploadImageOss " + picUrl + " ")
            }
        }
    }
}

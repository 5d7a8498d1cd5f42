/*
 * Rebuilds the dialog's picture grid from a received list of GalbeRen items, putting the logged-in
 * user's avatar first and then updating the count label.
 */
package app.user.setting

import android.widget.TextView
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class GalbeRenUpdateHandler(private val dialog: PersonalSettingDialogNew) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val value = p1 as List<UserModel.GalbeRenItem>?
        if (value != null) {
            val newList = ArrayList<Any>()
            // The avatar entry is added only when there is a logged user with an avatar URL.
            newList.run { Models.userModel.loggedUser?.avatarUrl?.let { add(UserModel.GalbeRenItem(0L, it, false, 0)) } }
            newList.addAll(value)
            // a trailing 1 is appended while fewer than 8 entries are shown
            if (newList.size < 8) {
                newList.add(1)
            }
            dialog.adapter?.items = newList
            dialog.adapter?.notifyDataSetChanged()
            // Counts entries other than the marker 1, so the avatar plus 3 items shows 4/8.
            val picSize = newList.filter {
                it != 1
            }.size
            (dialog.binding.pictureCountText as TextView?)?.text = "$picSize/8"
        }
    }
}

/*
 * Writes the received target user's occupation label into the dialog's occupation text, and a null
 * occupation clears it.
 */
package app.user.setting

import android.widget.TextView
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.UserModel

class OccupationDisplayHandler(private val dialog: PersonalSettingDialogNew) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val it = p1 as UserModel.TargetUser
        (dialog.binding.occupationText as TextView).text = it.occupation?.label
    }
}

/*
 * Supplier for the user detail setting dialog, chosen by type. Type 0 opens the sign detail and
 * returns Unit. Any other type returns the UserDetailViewModel scoped to the dialog, and callers
 * cast the Any result.
 */
package app.chat2

import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import galberen.UserDetailViewModel

class UserDetailViewModelProvider(private val dialog: UserDetailSettingDialog, private val type: Int) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> {
            UserDetailSettingDialog.openSignDetail(dialog)
            Unit
        }
        else -> ViewModelProvider(dialog).get(UserDetailViewModel::class.java)
    }
}

/*
 * Handles clicks on the personal setting rows, with rowAction choosing nickname, gender, birthday
 * or country. The nickname and birthday branches dismiss any open dialog of their kind, show a new
 * one, and send its input through modifyUserInfo, with the result handled only while the dialog is
 * active. The gender branch opens a dialog that refreshes user info through PersonalSettingAction
 * type 0. Any other rowAction starts the country screen for the logged account.
 */
package app.user.setting

import android.content.Intent
import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import app.boba.callbacks.GenderDialog
import app.chat.ChatLauncher
import app.chat2.ViewStyleUtils
import app.core.createActionWhenActive
import com.aldavia.boba.user.setting.DatePickerDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.aldavia.boba.user.setting.PersonalSettingDialogNew
import com.garlerix.model.Models
import com.garlerix.model.loggedUser

class PersonalSettingClickListener(
    private val settingDialog: PersonalSettingDialogNew,
    private val rowAction: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val dialog = settingDialog
        when (rowAction) {
            0 -> {
                // Dismissing the previous dialog first means the new one is the only nickname
                // dialog held in inputDialog.
                dialog.inputDialog?.dismiss()
                val new = ChatLauncher.createInputDialog(10, loggedUser.nickName)
                dialog.inputDialog = new
                XBBaseDialogFragment.showAllowingStateLoss(new, dialog.childFragmentManager, "nickName")
                dialog.inputDialog?.presenter = { input ->
                    if (input.isEmpty()) {
                        ViewStyleUtils.toastResource(dialog.resources, R.string.boba_username_blank, "getString(...)")
                    } else {
                        Models.userModel.modifyUserInfo(input, null, null, null, null, null, null, null, 0, null,
                            createActionWhenActive(dialog, PersonalSettingResultHandler.dismissingHandler)
                        )
                    }
                }
            }
            1 -> { GenderDialog(dialog.requireContext(), PersonalSettingAction(dialog, 0)).show() }
            2 -> {
                dialog.datePickerDialog?.dismiss()
                val new = DatePickerDialogFragment.newInstance(loggedUser.birthday, null)
                dialog.datePickerDialog = new
                XBBaseDialogFragment.showAllowingStateLoss(new, dialog.childFragmentManager, "datePicker")
                // nonDismissingHandler only refreshes, so the picker is dismissed here as soon as
                // the request is sent, not when its result arrives.
                dialog.datePickerDialog?.dateCallback = { date ->
                    Models.userModel.modifyUserInfo(null, null, null, date, null, null, null, null, 0, null,
                        createActionWhenActive(dialog, PersonalSettingResultHandler.nonDismissingHandler)
                    )
                    dialog.datePickerDialog?.dismiss()
                }
            }
            else -> {
                val intent = Intent(dialog.activity, CountrySelectedActivity::class.java)
                // The account id is null when no user is logged in, and it is then put as a null
                // extra.
                intent.putExtra("USER_ID", Models.userModel.loggedUser?.accountId)
                dialog.activity?.startActivity(intent)
            }
        }
    }
}

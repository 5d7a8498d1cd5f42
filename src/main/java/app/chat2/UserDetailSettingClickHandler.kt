/*
 * Click actions for the user detail setting dialog, chosen by type. Type 0 asks the user to
 * confirm an unfollow, and type 1 closes the dialog. Type 2 starts the contract or signing flow.
 * Types 3, 4 and any other type show a fixed notice toast.
 */
package app.chat2

import android.view.View
import app.core.createActionListener
import app.room2.SelectDialog2
import app.util.toast.CommonUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.chat.UserDetailSettingDialog
import com.garlerix.model.Models

class UserDetailSettingClickHandler(private val dialog: UserDetailSettingDialog, private val type: Int) : (View?) -> Unit {
    override fun invoke(view: View?) {
        when (type) {
            0 -> with(dialog) {
                val selectDialog = SelectDialog2(requireContext()).apply {
                    setContentText(resources.getString(R.string.fans_item_fragment_cancel_follow))
                    setSureText(resources.getString(R.string.cancel))
                    setCancelText(resources.getString(R.string.boba_sure))
                }
                selectDialog.show()
                // The action is tied to cancelListener, which is the button labelled with the sure
                // string, through UserDetailClickListener type 2.
                selectDialog.cancelListener = UserDetailClickListener(this, 2)
            }
            1 -> dialog.dismiss()
            2 -> with(dialog) {
                // Without a recordId, the contract list is fetched first. The tapped view stays
                // locked until ContractListCallback re-enables it, or ChatMessageCallback type 0
                // does on failure.
                if (recordId.isNullOrEmpty()) {
                    if (view != null) {
                        view.isClickable = false
                    }
                    Models.familyModel.requestAllContract(createActionListener(ContractListCallback(view)), ChatMessageCallback(0, view))
                } else {
                    // With a recordId, a non-null extraFlag picks the family or the user invite
                    // message for the confirm dialog, and a null extraFlag opens the sign detail
                    // instead.
                    extraFlag?.let {
                        val message =
                            if (it) {
                                resources.getString(R.string.dialog_user_detail_setting_family_4_invite)
                            } else {
                                resources.getString(R.string.dialog_user_detail_setting_user_4_invite)
                            }
                        UserDetailSettingDialog.showConfirmDialog(this, message)
                    } ?: { UserDetailSettingDialog.openSignDetail(this) }()
                }
            }
            3 -> CommonUtils.showCommonToast(dialog.resources.getString(R.string.dialog_user_detail_setting_not_certification))
            4 -> CommonUtils.showCommonToast(dialog.resources.getString(R.string.dialog_user_detail_setting_low_version))
            else -> CommonUtils.showCommonToast(dialog.getString(R.string.user_identify_already_sign_tips))
        }
    }
}

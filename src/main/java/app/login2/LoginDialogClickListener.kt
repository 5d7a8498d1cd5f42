/*
 * A single listener class serves several views of LoginDialog, with the constructor integer
 * choosing the behaviour. Values 0 and 1 open AgreementActivity on the agreement or privacy page,
 * 2 closes the dialog, 3 opens an image picker, 4 and 5 choose male or female, and any other value
 * submits the profile. The gender cases restyle both buttons and refresh the login button state.
 * The submit case reads that state through loginEnabled before calling modifyUserInfo.
 */
package app.login2

import android.content.Intent
import android.graphics.Color
import android.view.View
import app.core.createActionWhenActive
import com.zendelio.selector.SelectPictureDialog
import com.aldavia.boba.R
import com.aldavia.boba.user.login.AgreementActivity
import com.aldavia.boba.user.login.LoginDialog
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import java.util.Locale

class LoginDialogClickListener(private val dialogTimeReference: LoginDialog, private val selectorReference: Int) : View.OnClickListener {
    override fun onClick(it: View?) {
        when(selectorReference) {
            1 -> {
                val activity = dialogTimeReference.activity
                // activity is null while the dialog is not attached, and the click then does
                // nothing.
                if (activity != null) {
                    val intent = Intent(activity, AgreementActivity::class.java)
                    // The "AgreementUrl" and "ActivityTitle" extra keys are shared with case 0
                    // below, which opens agreement.html instead.
                    intent.putExtra(
                        "AgreementUrl",
                        Persistent.envHostValue + "privacy.html"
                    )
                    intent.putExtra(
                        "ActivityTitle",
                        dialogTimeReference.resources.getString(R.string.boba_privacy_protection_guidelines)
                    )
                    dialogTimeReference.startActivity(intent)
                }
            }
            2 -> {
                dialogTimeReference.dismiss()
            }
            3 -> {
                val instance = SelectPictureDialog()
                // The picker takes one image with a circular crop. It is shown on the child
                // fragment manager, so it is owned by this dialog.
                instance.setMaxCount(1)
                instance.setEnableCrop(true)
                instance.setCircle(true)
                instance.show(
                    dialogTimeReference.childFragmentManager,
                    SelectPictureDialog::class.java.name
                )
            }
            // For male, the female button gets the grey background, the unselected icon and
            // #999999 text, and the male button gets the selected background, icon and white text.
            4 -> {
                var bind = dialogTimeReference.binding
                bind.guestSlot4.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
                bind.medalIcon.setImageResource(R.drawable.set_info_woman_no)
                val it = Color.parseColor("#999999")
                bind.rankText.setTextColor(it)
                bind.guestSlot3.setBackgroundResource(R.drawable.shape_596ddd_radius_20dp)
                bind.frameIcon.setImageResource(R.drawable.set_info_man_yes)
                val it2 = Color.parseColor("#ffffff")
                bind.goldText.setTextColor(it2)
                // gender is set before updateLoginButtonState so that the button state reflects
                // the choice.
                dialogTimeReference.gender = UserModel.Gender.Male
                dialogTimeReference.updateLoginButtonState()
            }
            // This mirrors case 4 with the roles swapped, selecting female.
            5 -> {
                var bind = dialogTimeReference.binding
                bind.guestSlot3.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
                bind.frameIcon.setImageResource(R.drawable.set_info_man_no)
                val it = Color.parseColor("#999999")
                bind.goldText.setTextColor(it)
                bind.guestSlot4.setBackgroundResource(R.drawable.shape_ff6594_radius_20dp)
                bind.medalIcon.setImageResource(R.drawable.set_info_woman_yes)
                val it2 = Color.parseColor("#ffffff")
                bind.rankText.setTextColor(it2)
                dialogTimeReference.gender = UserModel.Gender.Female
                dialogTimeReference.updateLoginButtonState()
            }
            // Same flow as case 1, but with agreement.html and the user-services agreement title.
            0 -> {
                val it = dialogTimeReference.activity
                if (it != null) {
                    val intent = Intent(it, AgreementActivity::class.java)
                    intent.putExtra(
                        "AgreementUrl",
                        Persistent.envHostValue + "agreement.html"
                    )
                    intent.putExtra(
                        "ActivityTitle",
                        dialogTimeReference.resources.getString(R.string.boba_user_services_agreement)
                    )
                    dialogTimeReference.startActivity(intent)
                }

            }
            else -> {
                // A null view or a view without a context ends the click here.
                if(it?.context == null)
                    return
                // This is refreshed first so that loginEnabled reflects the current inputs when it
                // is tested.
                dialogTimeReference.updateLoginButtonState()
                if(dialogTimeReference.loginEnabled)
                {
                    // Reset before submitting. LoginStateChecker compares this value with the
                    // logged user's id.
                    Persistent.lackInfoUserId = null
                    // The loading dialog shown here is closed by dialogLoginHandler on both
                    // success and failure.
                    dialogTimeReference.showLoadingDialog()
                    val nickName = dialogTimeReference.binding.guestAvatar3.text.toString().trim()
                    // The account is trimmed and lowercased independent of the device locale:
                    // " Abc " becomes "abc".
                    val userInputAccount = dialogTimeReference.binding.guestAvatar2.text.toString().trim().lowercase(Locale.ROOT)
                    // The reply goes to LoginResultHandler.dialogLoginHandler, bound to this
                    // dialog by createActionWhenActive. That handler either opens the main
                    // activity or shows the message as a toast.
                    Models.userModel.modifyUserInfo(
                        nickName,
                        dialogTimeReference.gender,
                        dialogTimeReference.phoneNumber,
                        null,
                        null,
                        userInputAccount,
                        null,
                        null,
                        1,
                        null,
                        createActionWhenActive(dialogTimeReference, LoginResultHandler.dialogLoginHandler)
                    )
                }
            }
        }
    }
}

/*
 * Handles clicks on the login form, and kind chooses the action. Kinds 0 and 1 select male or
 * female, restyle the two choice rows so only the chosen one is highlighted, and refresh the login
 * button. Kind 2 submits the profile through modifyUserInfo. Any other value requests a
 * verification code for the trimmed nicknameInput text. Gender, verification code and terms
 * agreement are kept on the fragment, so the submit sends whichever gender the last gender click
 * stored.
 */
package app.login2

import android.graphics.Color
import android.view.View
import app.adapter.EditProfileBinding
import app.core.createActionListener
import app.core.createActionWhenActive
import com.aldavia.boba.R
import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.Models
import com.garlerix.model.Persistent
import com.garlerix.model.UserModel
import java.util.Locale

internal class LoginFormClickListener(
    private val binding: EditProfileBinding,
    private val fragment: BobaLoginFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Fixes kind to 2, which makes the listener a submit button; its parameters come in the
     * opposite order from the primary constructor.
     */
    constructor(fragment: BobaLoginFragment, binding: EditProfileBinding) : this(binding, fragment, 2)

    override fun onClick(p0: View?) {
        val binding=this.binding
        val fragment=this.fragment
        when(kind) {
            // Male: the city row takes the highlight and white text, and the birthday row is
            // greyed with #999999 text, the reverse of case 1.
            0->{
                binding.birthdayRow.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
                binding.birthdayArrow.setImageResource(R.drawable.set_info_woman_no)
                binding.birthdayValue.setTextColor(Color.parseColor("#999999"))
                binding.cityRow.setBackgroundResource(R.drawable.shape_596ddd_radius_20dp)
                binding.cityArrow.setImageResource(R.drawable.set_info_man_yes)
                binding.cityText.setTextColor(Color.parseColor("#ffffff"))
                fragment.selectedGender=UserModel.Gender.Male
                // Called after each gender change so the button state reflects the new selection.
                fragment.updateLoginButtonState()
            }
            1->{
                binding.cityRow.setBackgroundResource(R.drawable.shape_ededed_radius_20dp)
                binding.cityArrow.setImageResource(R.drawable.set_info_man_no)
                binding.cityText.setTextColor(Color.parseColor("#999999"))
                binding.birthdayRow.setBackgroundResource(R.drawable.shape_ff6594_radius_20dp)
                binding.birthdayArrow.setImageResource(R.drawable.set_info_woman_yes)
                binding.birthdayValue.setTextColor(Color.parseColor("#ffffff"))
                fragment.selectedGender=UserModel.Gender.Female
                fragment.updateLoginButtonState()
            }
            2->{
                // Needs a non-null view; the !! throws otherwise.
                val context=p0!!.context
                if(context!=null) {
                    // The button is refreshed before the terms check, so it updates even when the
                    // submit is skipped because terms were not agreed.
                    fragment.updateLoginButtonState()
                    if(fragment.agreedToTerms) {
                        // Setting lackInfoUserId to null before the request means
                        // ProfileCompletionChecker's lacking-info test no longer matches a user
                        // whose userId is non-null.
                        Persistent.lackInfoUserId = null
                        fragment.showLoginDialog()
                        val name=binding.zipInput.text.toString().trim().toString()
                        // Lowercased independent of the device locale.
                        val phone=binding.cityInput.text.toString().trim().toString().lowercase(Locale.ROOT)
                        // Name, gender and the fragment's verificationCode come first, the phone
                        // goes in the sixth slot and 1 in the integer slot, where
                        // ProfileSaveClickHandler passes 0.
                        // LoginResultHandler.fragmentLoginHandler receives the result through
                        // createActionWhenActive.
                        Models.userModel.modifyUserInfo(name,fragment.selectedGender,fragment.verificationCode,null,null,phone,null,null,1,null,fragment.createActionWhenActive(
                            LoginResultHandler.fragmentLoginHandler
                        ))
                    }
                }
            }
            else->{
                val countView=binding.countText
                // A code is requested only when the label equals the initial get-code string or
                // the re-get string; any other label text makes the click do nothing.
                if(countView.text==fragment.getResources().getString(R.string.activity_init_get_code) || countView.text==fragment.getString(R.string.login_fragment_re_get)){
                    val input=binding.nicknameInput
                    // Length is checked after trimming, so spaces-only input is ignored.
                    if(input.text.trim().isNotEmpty()){
                        fragment.showLoginDialog()
                        // The trimmed input is sent with false, and VerificationCodeCallback of
                        // kind 2, bound to the same binding, handles the reply.
                        Models.userModel.sendVerificationCode(input.text.trim().toString(),false,fragment.createActionWhenActive(VerificationCodeCallback(binding,2)))
                    }
                }
            }
        }
    }
}

/*
 * No-argument action whose kind selects one login-fragment step: 0 opens the country picker for a
 * result, 1 requests an SMS code for the entered phone, and any other value shows a prompt toast
 * asking for the phone.
 */
package app.login2

import android.content.Intent
import app.core.AppNavigator
import app.core.createActionWhenActive
import app.chat2.ViewStyleUtils
import com.aldavia.boba.R
import com.aldavia.boba.user.country.SelectCountryActivity
import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.Models

internal class LoginFragmentAction(private val fragment: BobaLoginFragment, private val kind: Int) : () -> Unit{
    override fun invoke() {
        val fragment=this.fragment
        when(kind){
            0->{
                // Request code 257 identifies this result when it comes back to the fragment.
                fragment.startActivityForResult(
                    Intent(
                        fragment.activity,
                        SelectCountryActivity::class.java
                    ), 257)
            }
            1->{
               val binding=fragment.binding
                val phone=binding.signatureInput.text.toString().trim().toString()
                // An empty trimmed phone shows a prompt and returns before any dialog is shown or
                // request is sent.
                if(phone.isEmpty()){
                    ViewStyleUtils.toastResource(fragment.resources,R.string.boba_input_phone_number,"getString(...)")
                    return
                }
                fragment.showLoginDialog()
                // The appendTwoStrings result built from country code and phone is sent, the
                // country code is also passed on its own, and SmsSendResultHandler receives only
                // the bare phone.
                Models.userModel.sendBobaVerificationCode(ViewStyleUtils.appendTwoStrings(StringBuilder(), fragment.countryCode, phone), fragment.countryCode, false, fragment.createActionWhenActive(SmsSendResultHandler(phone)))
            }
            else->{
                AppNavigator.showToast(fragment.getString(R.string.boba_inputPhone_tisp_txt))
            }
        }
    }
}

/*
 * Title-bar listener for the profile screen whose right-click saves the profile. It checks for a
 * nickname and then a known gender, and shows a toast and stops at the first one missing. It then
 * submits name, gender, inviteCode and lowercased phone through modifyUserInfo, and
 * RegisterResultTracker handles the result.
 */
package app.login2

import android.view.View
import app.adapter.SearchFormBinding
import app.chat2.ViewStyleUtils
import app.core.createActionWhenActive
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.facebook.appevents.AppEventsLogger
import com.aldavia.boba.R
import com.aldavia.boba.user.login.BoBaProfileActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel

internal class ProfileSaveClickHandler(private val binding:SearchFormBinding,
                                       private val activity:BoBaProfileActivity,
                                       private val logger: AppEventsLogger
) : OnTitleBarListener{
    /**
     * All work happens in onRightClick (the title bar's right text), and this hook stays empty.
     */
    override fun onLeftClick(titleBar: TitleBar) {
    }

    override fun onRightClick(titleBar: TitleBar) {
        val name=binding.inputTwo.text.toString().trim().toString()
        // The checks run in order, so a missing nickname is reported even when the gender is also
        // unset.
        if(name.isEmpty()){
            ViewStyleUtils.toastResource(activity.resources,R.string.boba_input_nickname,"getString(...)")
            return
        }
        if(activity.gender==UserModel.Gender.Unknown){
            ViewStyleUtils.toastResource(activity.resources,R.string.boba_select_gender,"getString(...)")
            return
        }
        // Kotlin's lowercase() with no argument uses Locale.ROOT, the same as the login form's
        // explicit call.
        val phone=binding.inputOne.text.toString().trim().toString().lowercase()
        // The integer slot gets 0 here and 1 in the login form.
        Models.userModel.modifyUserInfo(name,activity.gender,activity.inviteCode,null,null,phone,null,null,0,null,activity.createActionWhenActive(
            RegisterResultTracker(logger)
        ))
    }

    override fun onTitleClick(titleBar: TitleBar) {
    }
}

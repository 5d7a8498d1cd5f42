/*
 * Handles a mobile login press. It logs a click event and stores its id. Once the agreement is
 * checked, it switches the view by hiding avatarContainer and tagsFlexbox and showing
 * signatureRow.
 */
package app.login2

import com.aldavia.boba.log.statistics.StatisticsCenter
import com.aldavia.boba.user.login.BobaLoginFragment
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.util.recycler.hide
import app.util.recycler.show

/**
 * 点击手机登录按钮
 */
class MobileLoginClickAction(val fragment: BobaLoginFragment) : () -> Unit{
    override fun invoke() {
        val eventId = StatisticsCenter.addEvent(
            "user_login_click",
            mapOf("login_type" to UserModel.LoginMethod.Mobile.string())
        )
        // As in the other click actions, the id is stored before the agreement check.
        Models.userModel.clickEventId = eventId.event_id
        if(!fragment.isAgreementChecked()) {
            return
        }
        fragment.binding.avatarContainer.hide()
        fragment.binding.signatureRow.show()
        fragment.binding.tagsFlexbox.hide()

    }
}

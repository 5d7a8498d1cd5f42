/*
 * Callback for a privacy request. Kind 0 casts the result to UserPrivacy and checks each switch
 * whose value is 1. Other kinds show the result as an error string. In both cases the switch
 * listeners are rebound only after the states are set.
 */
package app.boba.callbacks

import com.aldavia.boba.home.mine.PrivacySettingActivity
import com.garlerix.model.UserPrivacy
import app.util.toast.CommonUtils

class PrivacyUpdateHandler(
    private val activity: PrivacySettingActivity,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(r: Any?) {
        when (kind) {
            0 -> {
                val p = r as UserPrivacy
                activity.binding.switchCharm.isChecked = p.charmLevelShow == 1
                activity.binding.switchFortune.isChecked = p.wealthLevelShow == 1
                PrivacySettingActivity.bindSwitchListeners(activity)
            }
            else -> {
                CommonUtils.showErrorToast(r as String)
                PrivacySettingActivity.bindSwitchListeners(activity)
            }
        }
    }
}

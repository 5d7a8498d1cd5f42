/*
 * Supplies a view model scoped to PrivacySettingActivity: kind 0 yields PrivacyViewModel and any
 * other kind yields DiamondsViewModel. Repeated calls for the same activity return the same
 * instance.
 */
package app.boba.callbacks

import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.home.mine.PrivacySettingActivity
import app.wallet.vm.DiamondsViewModel
import app.wallet.vm.PrivacyViewModel

class ViewModelSupplier(private val activity: PrivacySettingActivity, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ViewModelProvider(activity).get(PrivacyViewModel::class.java)
            else -> ViewModelProvider(activity).get(DiamondsViewModel::class.java)
        }
    }
}

/*
 * Sets the privacy rows from wallet data. The charm row is shown in both cases, while the fortune
 * row is shown only when signed equals 1 and is hidden for any other value.
 */
package app.boba.callbacks

import com.aldavia.boba.home.mine.PrivacySettingActivity
import com.garlerix.model.PayModel
import app.util.recycler.hide
import app.util.recycler.show

class WalletVisibilityHandler(private val activity: PrivacySettingActivity) : Function1<PayModel.Wallet, Unit> {
    override fun invoke(w: PayModel.Wallet) {
        if (w.signed == 1) {
            activity.binding.cslCharm.show()
            activity.binding.cslFortune.show()
        } else {
            activity.binding.cslCharm.show()
            activity.binding.cslFortune.hide()
        }
    }

}

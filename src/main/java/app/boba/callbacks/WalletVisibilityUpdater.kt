/*
 * Reacts to a wallet update on the profile page. A null wallet is ignored. Otherwise the fragment
 * refreshes its wallet info, and the donate and invite rows, each with its divider line, are
 * revealed when their flags allow.
 */
package app.boba.callbacks

import android.view.View
import com.aldavia.boba.home.mine.MyselfFragment
import com.garlerix.model.Models
import com.garlerix.model.PayModel

class WalletVisibilityUpdater(
    private val fragment: MyselfFragment
) : Function1<PayModel.Wallet?, Unit> {

    override fun invoke(wallet: PayModel.Wallet?) {
        if (wallet != null) {
            fragment.updateWalletInfo()
            // The flags are read from the global Models.payModel.wallet, not from the passed
            // wallet. They only ever set rows to VISIBLE, so a false flag leaves a row's current
            // visibility unchanged.
            if (Models.payModel.wallet != null && Models.payModel.wallet!!
                    .canDonate
            ) {
                fragment.binding.fragmentMyselfSendDiamond.visibility = View.VISIBLE
                fragment.binding.sendDiamondLine.visibility = View.VISIBLE
            }
            if (Models.payModel.wallet != null && Models.payModel.wallet!!
                    .canInvite
            ) {
                fragment.binding.fragmentMyselfInviteFriend.visibility = View.VISIBLE
                fragment.binding.inviteFriendLine.visibility = View.VISIBLE
            }
        }
    }
}

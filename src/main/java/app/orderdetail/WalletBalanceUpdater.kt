/*
 * Stores a loaded wallet's diamond count on the pay dialog, where the payment checks read it, and
 * shows it in the balance text when that view exists.
 */
package app.orderdetail

import com.aldavia.boba.home.playwith.UserPayOrderDialog
import com.garlerix.model.PayModel

class WalletBalanceUpdater(val dialog: UserPayOrderDialog) : Function1<PayModel.Wallet, Unit> {
    override fun invoke(self: PayModel.Wallet) {
        dialog.userDiamondBalance = self.diamondCount
        dialog.balanceText?.text = "Boba钻石（${dialog.userDiamondBalance}钻石）"
    }
}

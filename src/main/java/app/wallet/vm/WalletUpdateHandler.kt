/*
 * Stores a wallet loaded by DiamondsViewModel.refreshWallet in its walletLiveData, replacing any
 * diamond count set there from a payment event.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.PayModel
import kotlin.jvm.internal.Lambda

class WalletUpdateHandler(private val owner: DiamondsViewModel) : Lambda<Unit>(1), (PayModel.Wallet) -> Unit {
    override fun invoke(result: PayModel.Wallet): Unit {
        LiveDataHelpers.setOrPostValue(owner.walletLiveData, result)
    }
}

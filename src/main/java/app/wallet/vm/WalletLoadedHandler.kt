/*
 * Rebuilds the rows from the loaded wallet and the stored labels; a null wallet leaves out the
 * invite, donate and gift rows.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.PayModel
import kotlin.jvm.internal.Lambda

class WalletLoadedHandler(private val owner: WalletViewModel) : Lambda<Unit>(1), (PayModel.Wallet?) -> Unit {
    override fun invoke(result: PayModel.Wallet?): Unit {
        val items = owner.buildItems(result)
        LiveDataHelpers.setOrPostValue(owner.items, items)
    }
}

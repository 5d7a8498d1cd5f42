/*
 * Ignores its argument, rebuilds the owner's rows from the owner's stored wallet and labels, and
 * publishes them to owner.items.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda

class ItemsRefreshHandler(private val owner: WalletViewModel) : Lambda<Unit>(1), (List<Any?>?) -> Unit {
    override fun invoke(params: List<Any?>?): Unit {
        val items = owner.buildItems()
        LiveDataHelpers.setOrPostValue(owner.items, items)
    }
}

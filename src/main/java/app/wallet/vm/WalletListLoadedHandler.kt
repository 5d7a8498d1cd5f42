/*
 * Appends the loaded list after the stored wallet's rows; the list isn't saved, so later default
 * rebuilds use labelsLiveData instead.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda

class WalletListLoadedHandler(private val owner: WalletViewModel) : Lambda<Unit>(1), (List<Any?>?) -> Unit {
    override fun invoke(params: List<Any?>?): Unit {
        val result = owner.buildItems(list = params)
        LiveDataHelpers.setOrPostValue(owner.items, result)
    }
}

/*
 * Forwards the list to the wrapped callback first, then rebuilds owner.items from the owner's
 * stored wallet and labels rather than from this list.
 */
package app.wallet.vm

import app.boba.callbacks.GameCardListDismissLambda
import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda

class LabelsCallbackHandler(private val callback: GameCardListDismissLambda, private val owner: WalletViewModel) : Lambda<Unit>(1), (List<Any?>?) -> Unit {
    override fun invoke(params: List<Any?>?): Unit {
        callback.invoke(params)
        val items = owner.buildItems()
        LiveDataHelpers.setOrPostValue(owner.items, items)
    }
}

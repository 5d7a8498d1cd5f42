/*
 * Passes the list to the wrapped callback, then republishes owner.items built from the owner's
 * stored wallet and labels, so the list itself never reaches the rows.
 */
package app.wallet.vm

import app.boba.callbacks.GameCardListDismissLambdaAlt
import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda

class ListCallbackHandler(private val callback: GameCardListDismissLambdaAlt, private val owner: WalletViewModel) : Lambda<Unit>(1), (List<Any?>?) -> Unit {
    override fun invoke(params: List<Any?>?): Unit {
        callback.invoke(params)
        val items = owner.buildItems()
        LiveDataHelpers.setOrPostValue(owner.items, items)
    }
}

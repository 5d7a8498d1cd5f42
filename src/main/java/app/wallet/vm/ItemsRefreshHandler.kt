package app.wallet.vm

import com.android.billingclient.api.J_2
import kotlin.jvm.internal.Lambda

class ItemsRefreshHandler(private val owner: WalletViewModel) : Lambda<Unit>(1), (List<Any?>?) -> Unit {
    /**
     * Ignores params and rebuilds from the current wallet and label LiveData values.
     */
    override fun invoke(params: List<Any?>?): Unit {
        val items = owner.buildItems()
        J_2.w(owner.items, items)
    }
}

/*
 * Set by ShowBuyConfirmAction as a confirm dialog's callback, it buys the given dress and routes
 * the purchase result to the list fragment's view model.
 */
package app.syvinex.callbacks

import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment
import com.garlerix.model.DressModel
import com.garlerix.model.Models
import syvinex.DiamondPurchaseResultHandler

class BuyDressAction(
    private val fragment: BaseDressListFragment,
    private val dress: DressModel.Dress?,
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.getViewModel()
        // A null dress makes this a no-op, though the view model is still fetched first.
        dress?.let {
            Models.dressModel.buyDress(it.id, it.price, DiamondPurchaseResultHandler(viewModel))
        }
    }
}

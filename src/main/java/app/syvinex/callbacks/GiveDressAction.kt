/*
 * Set as SendDressDialogFragment's send callback, it gifts the dress to the given target account,
 * routes the result to the list fragment's view model and closes the dialog.
 */
package app.syvinex.callbacks

import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment
import com.aldavia.boba.home.mine.syvinex.SendDressDialogFragment
import com.garlerix.model.DressModel
import com.garlerix.model.Models
import syvinex.GiftResultHandler

class GiveDressAction(
    private val fragment: BaseDressListFragment,
    private val dress: DressModel.Dress?,
    private val dialog: SendDressDialogFragment
) : Function1<String, Unit> {

    override fun invoke(targetAccount: String) {
        val viewModel = fragment.getViewModel()
        dress?.let {
            Models.dressModel.giveDress(it.id, targetAccount, GiftResultHandler(viewModel))
        }
        // The dialog is dismissed even when the dress is null.
        dialog.dismiss()
    }
}

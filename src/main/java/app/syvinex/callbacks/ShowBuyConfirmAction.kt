/*
 * Asks for purchase confirmation: it builds a tips message from the dress price and name, shows it
 * in a ConfirmTipsDialogFragment, and wires BuyDressAction as the confirm callback, so the
 * purchase happens only on confirm.
 */
package app.syvinex.callbacks

import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment
import com.garlerix.model.DressModel
import com.aldavia.boba.home.mine.syvinex.ConfirmTipsDialogFragment

class ShowBuyConfirmAction(
    private val fragment: BaseDressListFragment,
) : Function1<DressModel.Dress, Unit> {

    override fun invoke(dress: DressModel.Dress) {
        // The arguments are passed price first, then name, and the format string must take them in
        // that order.
        val tips = fragment.getString(
            R.string.dress_up_buy_tips_format, dress.price, dress.name
        )
        val dialog = ConfirmTipsDialogFragment.newInstance(tips)
        dialog.dialogCallback = BuyDressAction(fragment, dress)
        XBBaseDialogFragment.showAllowingStateLoss(dialog, fragment.childFragmentManager, "")
    }
}

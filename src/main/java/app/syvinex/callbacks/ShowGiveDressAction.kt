/*
 * Opens a SendDressDialogFragment for the chosen dress and gives it a GiveDressAction that holds
 * the dialog itself, so the gift callback can dismiss it after sending.
 */
package app.syvinex.callbacks

import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.mine.syvinex.BaseDressListFragment
import com.aldavia.boba.home.mine.syvinex.SendDressDialogFragment
import com.garlerix.model.DressModel

class ShowGiveDressAction(
    private val fragment: BaseDressListFragment
) : Function1<DressModel.Dress, Unit> {

    override fun invoke(dress: DressModel.Dress) {
        val dialog = SendDressDialogFragment()
        dialog.sendCallback = GiveDressAction(fragment, dress, dialog)
        XBBaseDialogFragment.showAllowingStateLoss(dialog, fragment.childFragmentManager, "")
    }
}

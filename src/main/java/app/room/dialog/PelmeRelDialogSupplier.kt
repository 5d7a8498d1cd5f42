package app.room.dialog

import androidx.lifecycle.ViewModelProvider
import app.room2.GiftViewModel
import app.util.toast.CommonUtils
import app.wallet.vm.DiamondsViewModel
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.PelmeRelDialog
import syvinex.DressViewModel

/**
 * The gift panel's suppliers and one action, by kind: 0 the dress view model, 1 the room's gift
 * view model, 3 the diamonds view model (all scoped to the activity, so the room shares them), and
 * 2 the step after a dress was sent (success toast, diamond count and wallet refreshed).
 */
class PelmeRelDialogSupplier(private val dialog: PelmeRelDialog, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ViewModelProvider(dialog.requireActivity()).get(DressViewModel::class.java)
        1 -> ViewModelProvider(dialog.requireActivity()).get(GiftViewModel::class.java)
        2 -> {
            CommonUtils.showCommonToast(dialog.getString(R.string.toast_gift_give_success))
            dialog.updateDiamondCount()
            dialog.userViewModel.refreshWallet()
        }
        else -> ViewModelProvider(dialog.requireActivity()).get(DiamondsViewModel::class.java)
    }
}

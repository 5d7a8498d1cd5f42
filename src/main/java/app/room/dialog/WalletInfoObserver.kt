/*
 * Logs each wallet update, including null, under the dialog's tag, then has the dialog refresh its
 * diamond count.
 */
package app.room.dialog

import android.util.Log
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.garlerix.model.PayModel

class WalletInfoObserver(val dialog: PelmeRelDialog) : Function1<PayModel.Wallet?, Unit> {
    override fun invoke(wallet: PayModel.Wallet?) {
        Log.i(dialog.tag, "walletInfoLiveData ${wallet?.toString()}")
        dialog.updateDiamondCount()
    }
}

/*
 * Handles the buttons of ChangeGameCardDialog. Kind 0 deletes the card being edited, and any other
 * kind checks the form held in the dialog's gameCardAdapter and saves it. Both paths take the
 * WalletViewModel from dialog.dialogLazy. Each request goes to Models.userModel with a success
 * handler that wraps a dismiss lambda and that view model, plus a GameCardToastLambda for errors.
 * runDialog is passed only to the dismiss lambdas.
 */
package app.boba.callbacks

import android.app.Dialog
import android.text.TextUtils
import array.ArrayUtils
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.ChangeGameCardDialog
import com.garlerix.model.Models
import app.util.toast.CommonUtils
import app.wallet.vm.LabelsCallbackHandler
import app.wallet.vm.ListCallbackHandler
import app.wallet.vm.WalletViewModel

class GameCardClickListener(
    private val dialog: ChangeGameCardDialog,
    private val runDialog: Dialog,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (kind) {
            0 -> {
                // Without gameCardInfo there is no card id to remove, so the click does nothing.
                if (dialog.gameCardInfo != null) {
                    val vm = dialog.dialogLazy.value as WalletViewModel
                    val dismissOp = GameCardListDismissLambda(dialog, runDialog)
                    val errCb = GameCardToastLambda(dialog, 0)
                    Models.userModel.removeGameCard(
                        dialog.gameCardInfo!!.cardId,
                        LabelsCallbackHandler(dismissOp, vm), errCb
                    )
                }
            }
            else -> {
                val adapter = dialog.gameCardAdapter
                val ctx0 = dialog
                // The checks run in order and stop at the first failure, each with its own toast:
                // a game must be chosen, then the nickname must be non-empty, then server, rank
                // and style. Each of those last three is required only when the game offers a
                // non-empty list of options.
                if (adapter.game == null || adapter.selectedGameId == null) {
                    val tipId = ctx0.getString(R.string.select_game)
                    CommonUtils.showCommonToast(tipId)
                } else if (TextUtils.isEmpty(adapter.name)) {
                    val tipId = ctx0.getString(R.string.enter_nick_name)
                    CommonUtils.showCommonToast(tipId)
                } else if (!adapter.game!!.allPossibleServers.isNullOrEmpty()
                    && adapter.selectedServerId == null
                ) {
                    val tipId = ctx0.getString(R.string.select_game_server)
                    CommonUtils.showCommonToast(tipId)
                } else if (!adapter.game!!.allPossibleRanks.isNullOrEmpty()
                    && adapter.selectedRankId == null
                ) {
                    val tipId = ctx0.getString(R.string.select_ranks)
                    CommonUtils.showCommonToast(tipId)
                } else if (!adapter.game!!.allPossibleStyles.isNullOrEmpty()
                    && adapter.selectedIds?.filterNotNull()?.firstOrNull() == null
                ) {
                    // Styles count as chosen only if selectedIds holds at least one non-null
                    // entry. A null list or an all-null list fails this check.
                    val tipId = ctx0.getString(R.string.select_styles)
                    CommonUtils.showCommonToast(tipId)
                } else {
                    val vm = dialog.dialogLazy.value as WalletViewModel
                    // id stays null when there is no gameCardInfo, and editGameCard receives it as
                    // is.
                    val id = dialog.gameCardInfo?.cardId?.toString()
                    // This !! cannot fail, because TextUtils.isEmpty above already rejected a null
                    // name.
                    val name = adapter.name!!
                    val game = adapter.selectedGameId
                    val server = adapter.selectedServerId
                    val rank = adapter.selectedRankId
                    val list = ArrayUtils.toArrayList(adapter.selectedIds)
                    val dismissOp = GameCardListDismissLambdaAlt(dialog, runDialog)
                    val errCb = GameCardToastLambda(dialog, 1)
                    Models.userModel.editGameCard(
                        id, name, game, server, rank, list,
                        ListCallbackHandler(dismissOp, vm), errCb
                    )
                }
            }
        }
    }
}

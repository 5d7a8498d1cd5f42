/*
 * Handles every click in the tarot dialog, choosing the action by code. Codes 0 to 3 come from the
 * dialog's buttons; codes 4 to 6 load the image for card 0, 1 or 2. Codes 7 and 8 are used only as
 * confirm-dialog listeners, and they fold or reveal the cards. Confirmations are SelectDialog2
 * instances with cancelListener set to a new TarotClickListener carrying the follow-up code.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.room.dialog.TarotDialog
import com.garlerix.model.Models
import com.garlerix.model.TarotModel
import app.util.toast.CommonUtils
import app.room2.SelectDialog2

class TarotClickListener(val dialog: TarotDialog, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Cards load only while the viewer's own seat is NotRead; any other state, or no
                // seat, ignores the click.
                if (Models.tarotModel.ownSeat?.state == TarotModel.CardState.NotRead) {
                    dialog.loadCards()
                }
            }
            1 -> {
                // 放弃公示牌
                SelectDialog2(dialog.requireContext()).apply {
                    setContentText(dialog.getString(R.string.give_up_display_confirm))
                    // The cancel-side listener, not the sure side, carries the follow-up, so the
                    // option labelled "cancel" in the text closes without acting.
                    setSureText(dialog.getString(R.string.cancel))
                    setCancelText(dialog.getString(R.string.give_up))
                    // Code 7 folds the cards through revealOrFoldCards(false).
                    cancelListener = TarotClickListener(dialog, 7)
                }.show()
            }
            2 -> {
                // 关闭
                dialog.dismiss()
            }
            3 -> {
                // 展示牌
                var checked = 0
                // A null cards list counts as zero revealed and so shows the toast.
                dialog.cards?.forEach { card ->
                    if (card.revealed) {
                        checked++
                    }
                }
                if (checked == 0) {
                    CommonUtils.showCommonToast(dialog.getString(R.string.tarot_check_card_toast))
                    return
                }
                // Example: 2 revealed cards ask for confirmation first, while 3 or more reveal at
                // once.
                if (checked < 3) {
                    // 提示是否不够展示
                    SelectDialog2(dialog.requireContext()).apply {
                        setContentText(dialog.getString(R.string.show_card_confirm_title))
                        setSureText(dialog.getString(R.string.cancel))
                        setCancelText(dialog.getString(R.string.show_card))
                        // Code 8 has no branch of its own, so it falls into else and reveals the
                        // cards.
                        cancelListener = TarotClickListener(dialog, 8)
                    }.show()
                } else {
                    dialog.revealOrFoldCards(true)
                }
            }
            4 -> {
                dialog.loadCardImage(0)
            }
            5 -> {
                dialog.loadCardImage(1)
            }
            6 -> {
                dialog.loadCardImage(2)
            }
            7 -> {
                dialog.revealOrFoldCards(false)
            }
            else -> {
                dialog.revealOrFoldCards(true)
            }
        }
    }
}

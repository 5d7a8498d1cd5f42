/*
 * Handles the result of a tarot request for TarotDialog. On success it rebuilds the dialog's card
 * list from the points of the cards on the model's own seat. It then hides the loading layout and
 * runs the given callback. On failure it only hides the loading layout and shows the error message
 * as a toast.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.TarotDialog
import com.garlerix.model.Models
import app.util.toast.CommonUtils

class TarotResultHandler2(
    private val dialog: TarotDialog,
    private val callback: () -> Unit
) : (Boolean, String) -> Unit {

    override fun invoke(success: Boolean, errorMessage: String) {
        if (success) {
            val cardItems = ArrayList<TarotCardItem>()
            val ownSeat = Models.tarotModel.ownSeat

            // Without an own seat or cards, the dialog receives an empty list and the callback
            // still runs.
            if (ownSeat != null) {
                ownSeat.cards?.let { cards ->
                    for (card in cards) {
                        cardItems.add(TarotCardItem(card.point))
                    }
                }
            }

            dialog.cards = cardItems
            dialog.loadingLayout?.visibility = View.GONE
            // The callback runs only on success, after the cards are set and loading is hidden.
            callback()
        } else {
            dialog.loadingLayout?.visibility = View.GONE
            CommonUtils.showCommonToast(errorMessage)
        }
    }
}

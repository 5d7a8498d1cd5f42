package roomdialog

import com.aldavia.boba.room.dialog.TarotDialog

/**
 * Draws card index of the tarot dialog once its cards were read (kind 2).
 */
class PendingCardTask(private val index: Int, private val kind: Int, private val dialog: TarotDialog) : () -> Unit {
    override fun invoke() {
        dialog.loadCardImage(index)
    }
}

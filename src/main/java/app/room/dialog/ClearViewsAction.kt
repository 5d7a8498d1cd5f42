/*
 * Puts the user card's follow area back to plain text, hiding the animation and its container; a
 * null binding changes nothing.
 */
package app.room.dialog

import app.util.recycler.hide
import app.util.recycler.show
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew

internal class ClearViewsAction(private val dialog: UserInfoCardDialogNew) : () -> Unit {
    override fun invoke() {
        dialog.binding?.tvFollow?.show()
        dialog.binding?.aniFollow?.hide()
        dialog.binding?.flFollow?.hide()
    }
}

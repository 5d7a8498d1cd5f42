/*
 * Click listener that opens a PlayIllustrateDialog from the room template fragment. It passes true
 * for mode 0 and false for every other mode, and does nothing once the fragment has no context.
 */
package app.room.tvcallbacks

import android.view.View
import app.room.dialog.PlayIllustrateDialog
import com.aldavia.boba.room.template.RoomTemplateFragment

/**
 * Room template action dialog listener
 */
class DialogClickListener(val fragment: RoomTemplateFragment, private val mode: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (fragment.context != null) {
                    PlayIllustrateDialog(fragment.requireContext(), true).show()
                }
            }
            else -> {
                if (fragment.context != null) {
                    PlayIllustrateDialog(fragment.requireContext(), false).show()
                }
            }
        }
    }

}

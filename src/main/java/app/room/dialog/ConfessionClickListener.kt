/*
 * Handles clicks on the confession dialog by type: type 0 passes an empty string to the fragment's
 * confirmCallback when one is set, then dismisses, and any other type only dismisses.
 */
package app.room.dialog

import android.view.View
import com.aldavia.boba.room.dialog.CustomConfessionDialogFragment

class ConfessionClickListener(
    private val fragment: CustomConfessionDialogFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val cb = fragment.confirmCallback
                if (cb != null) cb.invoke("")
                fragment.dismiss()
            }
            else -> fragment.dismiss()
        }
    }
}

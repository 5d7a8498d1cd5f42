/*
 * Handles clicks for BannedDialog by kind: 0 dismisses, while 1, 2 and any other value flip
 * mobileChecked, deviceChecked and ipChecked respectively.
 */
package app.login2

import android.view.View

class BannedDialogClickListener(
    private val dialog: BannedDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(kind) {
            0 -> dialog.dismiss()
            // The !! requires the flag to hold a value, which onCreate guarantees.
            1 -> with(dialog) { mobileChecked.value = !mobileChecked.value!! }
            2 -> with(dialog) { deviceChecked.value = !deviceChecked.value!! }
            else -> with(dialog) { ipChecked.value = !ipChecked.value!! }
        }
    }
}

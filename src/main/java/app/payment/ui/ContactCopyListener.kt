/*
 * Click listener that copies one of two fixed support contacts to the clipboard and confirms the
 * copy with a toast. Mode 0 copies the support handle, and any other mode copies the agent name.
 */
package app.payment.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.payment.PaymentFragment

class ContactCopyListener(
    private val fragment: PaymentFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // If the fragment is detached, activity is null and the cast to ClipboardManager
                // throws. The listener must therefore fire only while the fragment is attached.
                val cm = fragment.activity
                    ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Both modes use the same clip label. Only the copied text differs.
                val clip = ClipData.newPlainText("contact_no", "@example_support")
                cm.setPrimaryClip(clip)
                AppHelpers.showToast(fragment.requireContext(), R.string.copy_success_msg, "getString(...)")
            }
            else -> {
                val cm = fragment.activity
                    ?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("contact_no", "example_agent")
                cm.setPrimaryClip(clip)
                AppHelpers.showToast(fragment.requireContext(), R.string.copy_success_msg, "getString(...)")
            }
        }
    }
}

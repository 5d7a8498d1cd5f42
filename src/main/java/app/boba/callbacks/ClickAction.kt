/*
 * Answers a dialog button press by sending an ACTION_VIEW intent for a fixed page, whichever
 * button fired. The kind decides how target is cast and what the intent is started from, so a
 * target of the other type throws ClassCastException, and any kind other than 0 or 1 does nothing.
 */
package app.boba.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.aldavia.boba.home.mine.RechargeActivity
import com.aldavia.boba.home.mine.RechargeDialog

/**
 * Dialog button actions: 0 and 1 open the payment app's download page (from RechargeActivity, from
 * RechargeDialog). The open-chat filter branch moved to ClickActionLibraryRoles.
 */
class ClickAction(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val alipayQrCodeUrl = Uri.parse("https://d.alipay.com")
                val intent = Intent(Intent.ACTION_VIEW, alipayQrCodeUrl)
                (target as RechargeActivity).startActivity(intent)
            }
            // The !! on context throws if the dialog is no longer attached when the button is
            // pressed.
            1 -> {
                val alipayQrCodeUrl = Uri.parse("https://d.alipay.com")
                (target as RechargeDialog).context!!.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        alipayQrCodeUrl
                    )
                )
            }
        }
    }

}

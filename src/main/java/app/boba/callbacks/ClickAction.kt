package app.boba.callbacks

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.linecorp.linesdk.openchat.ui.OpenChatInfoFragment
import com.aldavia.boba.home.mine.RechargeActivity
import com.aldavia.boba.home.mine.RechargeDialog
import app.membership.OpenChatFilter
import app.openchat.CreateOpenChatFlow

class ClickAction(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val alipayQrCodeUrl = Uri.parse("https://d.alipay.com")
                val intent = Intent(Intent.ACTION_VIEW, alipayQrCodeUrl)
                (target as RechargeActivity).startActivity(intent)
            }
            1 -> {
                val alipayQrCodeUrl = Uri.parse("https://d.alipay.com")
                (target as RechargeDialog).context!!.startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        alipayQrCodeUrl
                    )
                )
            }
            else -> {
                val f = target as OpenChatInfoFragment
                val typeItems = OpenChatFilter.values()
                val type = if (which in 0..typeItems.size - 1) typeItems[which] else CreateOpenChatFlow.DEFAULT_FILTER
                f.viewModel.filterLiveData.setValue(type)
            }
        }
    }

}

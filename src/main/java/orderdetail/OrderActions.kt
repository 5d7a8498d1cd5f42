package orderdetail

import android.content.Context
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

/** The order detail screen that the order dialogs are shown over, also as their Context. */
class OrderActions(val activityReference: MyOrdersDetailActivity) {
    val context: Context get() = activityReference
}

/*
 * Stateless function object that hides the activity's progress indicator, then shows the given
 * message as a common toast.
 */
package app.orderdetail

import android.view.View
import app.util.toast.CommonUtils
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object ShowMessageAction : (MyOrdersDetailActivity, String) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity, message: String) {
        activity.binding.progress.visibility = View.GONE
        CommonUtils.showCommonToast(message)
    }
}

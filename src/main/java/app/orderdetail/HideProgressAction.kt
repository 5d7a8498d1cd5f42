/*
 * Stateless function object that hides the progress indicator of whichever MyOrdersDetailActivity
 * it is given.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object HideProgressAction : (MyOrdersDetailActivity) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity) {
        activity.binding.apply {
            progress.visibility = View.GONE
        }
    }
}

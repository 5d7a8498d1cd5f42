/*
 * Hides the activity's loading view, using the same steps as OrderHideLoading.
 */
package app.orderdetail

import android.view.View
import com.aldavia.boba.home.playwith.MyOrdersDetailActivity

object OrderHideLoadingAlt : (MyOrdersDetailActivity) -> Unit {
    override fun invoke(activity: MyOrdersDetailActivity) {
        val loadingView = activity.binding.loadingView
        loadingView.visibility = View.GONE
    }
}

/*
 * Error callback for the moment details dialog. It shows the get-data-fail toast only while no
 * moment is loaded, and the error text it receives is not shown.
 */
package app.ui2

import app.context.AppContextHolder
import com.aldavia.boba.R
import com.aldavia.boba.home.moment.MomentDetailsDialog
import app.util.toast.CommonUtils

class LoadFailToastAction(
    private val dialog: MomentDetailsDialog
) : (String) -> Unit {
    override fun invoke(error: String) {
        if (dialog.moment == null) {
            val applicationContext = AppContextHolder.appContext.applicationContext
            val message = applicationContext.resources.getString(R.string.get_data_fail_toast)
            CommonUtils.showCommonToast(message)
        }
    }
}

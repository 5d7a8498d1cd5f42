/*
 * Hides the screen's loading layout once a result arrives; the argument must be a List, or the
 * cast throws.
 */
package app.contract

import android.view.View
import com.aldavia.boba.home.family.contract.ContractManagementActivity

class ContractManagementLoadAction(
    private val activity: ContractManagementActivity,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as List<*>
        activity.binding.loadingLayout.visibility = View.GONE
    }
}

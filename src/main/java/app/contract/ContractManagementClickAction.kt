/*
 * Dispatches the contract management screen's clicks and error messages by the action code given
 * at construction. Codes 0 to 3 expect a View argument, and they close the screen, open contract
 * search, start select mode or show the teen mode dialog. Any other code expects a String: it
 * hides the loading layout and shows the string as a toast.
 */
package app.contract

import android.content.Intent
import android.view.View
import com.aldavia.boba.home.family.contract.ContractManagementActivity
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import app.boba.dispatch.TeenModeDialog
import app.util.toast.CommonUtils

class ContractManagementClickAction(
    private val activity: ContractManagementActivity,
    private val action: Int,
) : Function1<Any?, Unit> {
    override fun invoke(args: Any?) {
        when (action) {
            0 -> {
                args as View
                activity.finish()
            }

            1 -> {
                args as View
                // Both branches open the search screen, and IS_SELECT_MODE carries the activity's
                // current selectMode.
                if (!activity.selectMode) {
                    val intent = Intent(activity, ContractSearchActivity::class.java)
                    intent.putExtra("IS_SELECT_MODE", false)
                    activity.startActivity(intent)
                } else {
                    val intent = Intent(activity, ContractSearchActivity::class.java)
                    intent.putExtra("IS_SELECT_MODE", true)
                    activity.startActivity(intent)
                }
            }

            2 -> {
                args as View
                ContractNavigator.startSelectMode(activity, activity.selectMode)
            }

            3 -> {
                args as View
                TeenModeDialog(activity).show()
            }

            else -> {
                // A non-String argument throws ClassCastException here, before the loading layout
                // is hidden.
                args as String
                activity.binding.loadingLayout.visibility = View.GONE
                CommonUtils.showCommonToast(args)
            }
        }
    }
}

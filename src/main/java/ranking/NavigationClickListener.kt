/*
 * Dispatches view clicks by priKey. Key 3 deletes the account through the user model, 10 and 11
 * open a page via PageLauncher, and 18 runs ReturnViewAction; key 0, which RankingObserver sets,
 * does nothing.
 */
package ranking

import account.DeleteAccountCallback
import android.view.View
import floatball.ReturnViewAction
import com.garlerix.model.Models
import navigation.PageLauncher

class NavigationClickListener(private val priKey: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // the kinds not listed here do nothing on click
        when (priKey) {
            3 -> Models.userModel.deleteAccount(DeleteAccountCallback)
            10 -> PageLauncher.launch(v.context)
            11 -> PageLauncher.launch(v.context)
            18 -> ReturnViewAction.invoke(v)
        }
    }

}

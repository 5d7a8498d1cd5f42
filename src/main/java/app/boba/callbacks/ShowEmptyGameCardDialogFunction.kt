/*
 * Opens a ChangeGameCardDialog with no game card set, shown through the fragment's child fragment
 * manager under the tag ChangeGameCardDialog.
 */
package app.boba.callbacks

import com.aldavia.boba.home.mine.ChangeGameCardDialog
import com.aldavia.boba.home.mine.MyDetailTabFragment

class ShowEmptyGameCardDialogFunction(val fragment: MyDetailTabFragment) : () -> Unit {
    override fun invoke() {
        val childFragmentManager = this.fragment.childFragmentManager
        ChangeGameCardDialog().let {
            it.gameCardInfo = null
            it.show(childFragmentManager, "ChangeGameCardDialog")
        }
    }
}

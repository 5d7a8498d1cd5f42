/*
 * Opens a ChangeGameCardDialog preloaded with the given game card, shown through the fragment's
 * child fragment manager under the same ChangeGameCardDialog tag that the empty-card variant uses.
 */
package app.boba.callbacks

import com.aldavia.boba.home.mine.ChangeGameCardDialog
import com.aldavia.boba.home.mine.MyDetailTabFragment
import com.garlerix.model.UserModel

class ShowGameCardDialogFunction(val fragment: MyDetailTabFragment) : (UserModel.GameCardInfo) -> Unit {
    override fun invoke(gameCardInfo: UserModel.GameCardInfo) {
        val childFragmentManager = fragment.childFragmentManager
        ChangeGameCardDialog().let {
            it.gameCardInfo = gameCardInfo
            it.show(childFragmentManager, "ChangeGameCardDialog")
        }
    }
}

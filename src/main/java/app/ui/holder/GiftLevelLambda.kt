/*
 * Click handler that opens GiftLevelDialog on dialogHost's fragment, passing the level list and
 * the current level's index.
 */
package app.ui.holder

import android.view.View
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.user.GiftLevelDialog
import com.garlerix.model.UserModel

class GiftLevelLambda(
    private val giftInfo: UserModel.CountGiftInfo,
    private val dialogHost: UserInfoDelegate
) : (View) -> Unit {

    override fun invoke(view: View) {
        // indexOfFirst gives -1 when no level shares the current level's non-null id; ids [4, 7]
        // with current 7 give 1.
        val selectedIdx = giftInfo.userGiftWallLevels?.indexOfFirst {
            it.id != null && giftInfo.currentUserGiftWallLevel?.id == it.id
        } ?: 0

        // With no level list, nothing opens.
        giftInfo.userGiftWallLevels?.let {
            val giftLevelDialog =
                GiftLevelDialog(
                    it,
                    selectedIdx
                )
            XBBaseDialogFragment.showAllowingStateLoss(giftLevelDialog, dialogHost.fragment, "GiftLevelDialog")
        }
    }

}

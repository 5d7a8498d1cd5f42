/*
 * Opens the detail dialog for a clicked medal. The medal's id and level title go into the dialog's
 * arguments, and the dialog is shown through the profile fragment's child fragment manager,
 * allowing state loss.
 */
package app.boba.callbacks

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.mine.MyselfFragment
import com.aldavia.boba.user.UserMetalInfoDialogFragment
import com.garlerix.model.UserModel

class MetalInfoDialogShower(
    private val fragment: MyselfFragment
) : Function1<UserModel.MetalInfo, Unit> {

    override fun invoke(metalInfo: UserModel.MetalInfo) {
        val metalId = metalInfo.id
        val levelTitle = metalInfo.levelTitle
        val args = Bundle()
        args.putInt("metalId", metalId)
        args.putString("levelTitle", levelTitle)
        // This local shadows the fragment property, so the show call reaches the page through
        // this.fragment.
        val fragment = UserMetalInfoDialogFragment()
        fragment.arguments = args
        XBBaseDialogFragment.showAllowingStateLoss(
            fragment,
            this.fragment.childFragmentManager,
            ""
        )
    }
}

/*
 * Turns a tap on a medal entry into a dialog: it packs the tapped info's id and level title into
 * arguments and shows the info dialog under the held fragment.
 */
package app.boba.callbacks

import android.os.Bundle
import androidx.fragment.app.XBBaseDialogFragment
import com.aldavia.boba.home.mine.MyDetailTabFragment
import com.aldavia.boba.user.UserMetalInfoDialogFragment
import com.garlerix.model.UserModel

class MetalInfoDetailClickHandler(private val fragment: MyDetailTabFragment) : (UserModel.MetalInfo) -> Unit {

    override fun invoke(p1: UserModel.MetalInfo) {
        val metalId = p1.id
        val levelTitle = p1.levelTitle
        val args = Bundle().apply {
            putInt("metalId", metalId)
            putString("levelTitle", levelTitle)
        }

        val fragment = UserMetalInfoDialogFragment().apply { arguments = args }
        // this.fragment is needed because the local val above shadows the constructor property;
        // the dialog is attached to its childFragmentManager with an empty tag.
        XBBaseDialogFragment.showAllowingStateLoss(fragment, this.fragment.childFragmentManager, "")
    }

}

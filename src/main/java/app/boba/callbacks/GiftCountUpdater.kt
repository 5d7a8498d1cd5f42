/*
 * Writes a loaded gift count into the profile fragment. The owned count goes to retryCount and the
 * total goes to requestCode, and both are then read back to build the gift label.
 */
package app.boba.callbacks

import com.aldavia.boba.R
import com.aldavia.boba.home.mine.MyselfFragment
import com.garlerix.model.UserModel

class GiftCountUpdater(
    private val fragment: MyselfFragment
) : Function1<UserModel.CountGiftInfo, Unit> {

    override fun invoke(info: UserModel.CountGiftInfo) {
        fragment.retryCount = info.myGiftNum ?: 0
        fragment.requestCode = info.allGiftNum ?: 0
        // The label is built only after both fields are set, and a null count shows as 0. For 3
        // owned out of 10, the label reads "3/10 " followed by the lit-up string.
        fragment.binding.myGiftTotalTv.text =
            fragment.retryCount.toString() + "/" + fragment.requestCode.toString() + " " + fragment.requireContext()
                .getString(R.string.fragment_myself_present_light_up)
    }
}

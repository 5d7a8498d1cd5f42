/*
 * Routes events from MyDetailTabFragment. Kind 1 opens an InputTextDialog seeded with the current
 * signature, and its confirmation comes back through a new kind-0 callback that saves the text
 * through Models.userModel.modifyUserInfo. Kind 2 asks MainActivity to require login before
 * running a MainLazyAction, and other kinds start one of three activities.
 */
package app.boba.callbacks

import android.content.Intent
import app.chat2.InputTextDialog
import app.data.SignatureItem
import app.home.actions.MainLazyAction
import app.wallet.vm.SignatureUpdateCallback
import com.aldavia.boba.R
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.mine.GiveAwayActivity
import com.aldavia.boba.home.mine.MyDetailTabFragment
import com.aldavia.boba.home.mine.MyGiftDetailsActivity
import com.aldavia.boba.user.invite.InviteActivity
import com.garlerix.model.Models
import app.wallet.model.ItemModel

/**
 * kind fixes how value is read: 0 a new signature string, 1 SignatureItem to edit, 2 a string,
 * anything else an ItemModel whose kind ordinal picks a screen.
 */
class MyDetailTabCallback(
    val fragment: MyDetailTabFragment,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast is non-nullable, so a null or non-String value throws here.
                val signature = value as String
                val viewModel = fragment.combinedViewModel
                // Only the signature slot and the 0 are filled in; SignatureUpdateCallback gets
                // the view model and the same signature to handle the result.
                Models.userModel.modifyUserInfo(
                    null, null, null, null, signature, null, null, null, 0, null,
                    SignatureUpdateCallback(viewModel, signature, null)
                )
            }
            1 -> {
                val data = value as SignatureItem
                fragment.run {
                    InputTextDialog(
                        requireContext(),
                        getString(R.string.update),
                        getString(R.string.update_signature_tips),
                        40,
                        data.signature,
                        MyDetailTabCallback(this, 0)
                    ).show()
                }
            }
            2 -> {
                val diamonds = value as String
                // The cast throws ClassCastException if the fragment is hosted by any activity
                // other than MainActivity.
                val pActivity = fragment.activity as MainActivity
                pActivity.requireLogin(MainLazyAction(pActivity, 6))
            }
            else -> {
                val action = value as ItemModel
                // Ordinals 0, 1 and 2 open GiveAwayActivity, InviteActivity and
                // MyGiftDetailsActivity; any other ordinal does nothing.
                when (action.kind.ordinal) {
                    0 -> fragment.run {
                        val pictures = requireContext()
                        pictures.startActivity(Intent(pictures, GiveAwayActivity::class.java))
                    }
                    1 -> fragment.run {
                        val pictures = requireContext()
                        pictures.startActivity(Intent(pictures, InviteActivity::class.java))
                    }
                    2 -> fragment.run {
                        val pictures = requireContext()
                        pictures.startActivity(
                            Intent(pictures, MyGiftDetailsActivity::class.java)
                        )
                    }
                }
            }
        }
    }
}

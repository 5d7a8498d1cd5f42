/*
 * Handles the back key for the login fragment and login dialog. When the host activity is
 * SplashActivity, the fragment case finishes the activity only if the avatar container is visible
 * and otherwise restores that container. The dialog case always finishes the activity. Outside
 * SplashActivity, both cases dismiss.
 */
package app.login2

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.adapter.EditProfileBinding
import app.login.databinding.LoginDialogBinding
import app.util.recycler.hide
import app.util.recycler.show
import com.aldavia.boba.user.login.BobaLoginFragment
import com.aldavia.boba.user.login.LoginDialog
import com.aldavia.boba.user.login.SplashActivity

/**
 * selectorReference 0 expects an EditProfileBinding and a BobaLoginFragment. Any other value
 * expects a LoginDialogBinding and a LoginDialog. Mismatched pairs fail the casts.
 */
class BackKeyListener(val timeReference: Any, val fragment: DialogFragment, val selectorReference: Int) : DialogInterface.OnKeyListener {
    override fun onKey(p0: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when(selectorReference) {
            0 -> {
                // Only a back key-down is handled. Key-up and other keys return false, which
                // leaves them to the dialog's default handling.
                if (keyCode != KeyEvent.KEYCODE_BACK || event!!.action != KeyEvent.ACTION_DOWN) return false
                val binding = timeReference as EditProfileBinding
                if (binding.genderRow.visibility == View.VISIBLE) {
                    (fragment as BobaLoginFragment)
                    if (fragment.activity is SplashActivity) {
                        // When the avatar container is hidden, one press shows it and the tags
                        // flexbox and hides the signature row. A second press then finishes the
                        // activity.
                        if (binding.avatarContainer.visibility == View.VISIBLE) {
                            fragment.activity?.finish()
                        } else {
                            binding.avatarContainer.show()
                            binding.signatureRow.hide()
                            binding.tagsFlexbox.show()
                        }
                    } else {
                        // dismissAllowingStateLoss does not throw when the fragment's state has
                        // already been saved.
                        fragment.dismissAllowingStateLoss()
                    }
                } else {
                    if ((fragment as BobaLoginFragment)?.activity is SplashActivity) {
                        if (binding.avatarContainer.visibility == View.VISIBLE) {
                            fragment.activity?.finish()
                        } else {
                            binding.avatarContainer.show()
                            binding.signatureRow.hide()
                            binding.tagsFlexbox.show()
                        }
                    } else {
                        fragment.dismissAllowingStateLoss()
                    }
                }
                // Returning true consumes the back press, so the dialog's own cancel handling does
                // not run as well.
                return true
            }
            else -> {
                if (keyCode != KeyEvent.KEYCODE_BACK || event!!.action != KeyEvent.ACTION_DOWN) return false
                val binding = timeReference as LoginDialogBinding
                binding.guestSlot5.visibility
                // This case has no intermediate view step: on SplashActivity, back always finishes
                // the activity.
                if ((fragment as LoginDialog).activity is SplashActivity) {
                    fragment.activity?.finish()
                } else {
                    fragment.dismiss()
                }
                return true
            }
        }
    }
}

/*
 * Serves two jobs for the check-in dialog: branch 0 returns a CheckInViewModel obtained with the
 * host activity as owner, and any other branch clears notifyOnDismiss and then dismisses the
 * dialog.
 */
package app.checkin

import viewmodel.CheckInViewModel
import app.chat2.ViewStyleUtils
import com.aldavia.boba.home.mine.checkin.CheckInDialogFragment

class CheckInDialogLambda(
    private val fragment: CheckInDialogFragment,
    private val branch: Int) : Function0<Any?> {
  override fun invoke(): Any {
    when(branch) {
      0 -> {
        val activity = fragment.requireActivity()
        return ViewStyleUtils.getViewModel(activity, "requireActivity(...)", activity,
            CheckInViewModel::class.java) as CheckInViewModel
      }
      else -> {
        // Cleared first so the flag is already false while the dismissal runs.
        fragment.notifyOnDismiss = false
        fragment.dismiss()
        return Unit
      }
    }
  }
}

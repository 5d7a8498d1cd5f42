/*
 * Handles the two taps of the check-in dialog. Branch 0 closes the dialog and opens
 * CheckInActivity. Any other branch signs in; on success CheckInDialogLambda branch 1 closes the
 * dialog with notifyOnDismiss cleared, and errors go to ShowToastFunction.
 */
package app.checkin

import android.content.Intent
import android.view.View
import app.checkin2.CheckInSuccessCallback
import app.checkin2.ShowToastFunction
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.aldavia.boba.home.mine.checkin.CheckInDialogFragment
import com.garlerix.model.Models

class CheckInDialogClickLambda(
    private val fragment: CheckInDialogFragment,
    private val branch: Int) : Function1<View, Unit> {
  override fun invoke(view: View) {
    when(branch) {
      0 -> {
        fragment.dismiss()
        fragment.requireContext().startActivity(
            Intent(fragment.requireContext(), CheckInActivity::class.java)
        )
      }
      else -> {
        var viewModel = fragment.infoLazy.value
        var onDismiss = CheckInDialogLambda(fragment, 1)
        var onError = ShowToastFunction
        Models.userModel.signIn(CheckInSuccessCallback(viewModel, onDismiss), onError)
      }
    }
  }
}

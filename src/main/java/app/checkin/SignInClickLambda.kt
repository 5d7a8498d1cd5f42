/*
 * Starts a sign-in when the unsigned check-in button is tapped. It shows the progress overlay,
 * then calls signIn with a success callback that wraps CheckInActivityLambda branch 1 and with
 * CheckInEventLambda branch 1 for errors. Both of those branches hide the overlay again.
 */
package app.checkin

import android.view.View
import androidx.lifecycle.ViewModelProvider
import viewmodel.CheckInViewModel
import app.checkin2.CheckInSuccessCallback
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.garlerix.model.Models

class SignInClickLambda(
    private val activity: CheckInActivity) : Function1<View, Unit> {
  override fun invoke(view: View) {
    activity.binding.progressbarLayout.visibility = View.VISIBLE
    var viewmodel = ViewModelProvider(activity).get(
          CheckInViewModel::class.java)
      var onSuccess: () -> Any? = CheckInActivityLambda(activity,
          1)
      var onError = CheckInEventLambda(activity, 1)
    Models.userModel.signIn(CheckInSuccessCallback(viewmodel, onSuccess), onError)
  }
}

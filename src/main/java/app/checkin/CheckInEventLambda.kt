/*
 * Branch 0 closes the check-in screen and ignores its argument; any other branch handles a sign-in
 * error by hiding the progress overlay and toasting the message.
 */
package app.checkin

import android.view.View
import app.util.toast.showCommonToast
import com.aldavia.boba.home.mine.checkin.CheckInActivity

class CheckInEventLambda(
    private val activity: CheckInActivity,
    private val branch: Int) : Function1<Any?, Unit> {
  override fun invoke(view: Any?) {
    when(branch) {
      0 -> {
        activity.finish()
      }
      else -> {
        activity.binding.progressbarLayout.visibility = View.GONE
        // The argument must be a String here, or the cast throws.
        showCommonToast(view as String)
      }
    }
  }
}

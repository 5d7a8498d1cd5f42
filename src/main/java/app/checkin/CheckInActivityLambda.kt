/*
 * Builds the check-in screen's view binding and handles the step after a successful sign-in, with
 * one callable class whose branch field picks the job. Branch 0 inflates the layout, checks that
 * every required child exists and returns a CheckInBinding. Any other branch hides the progress
 * overlay, asks the user model for fresh sign-in detail, which CheckInDetailCallback then draws,
 * and opens the reward dialog. SignInClickLambda passes branch 1 into the success callback of a
 * sign-in, so the activity's binding must already exist when that branch runs.
 */
package app.checkin

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.XBBaseDialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CheckInBinding
import views.ViewFinder
import androidx.core.os.bundleOf
import com.aldavia.boba.R
import com.aldavia.boba.common.CompatibilityScrollView
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.aldavia.boba.home.mine.checkin.CheckInRewardDialogFragment
import com.garlerix.model.Models

class CheckInActivityLambda(
    private val activity: CheckInActivity,
    private val branch: Int) : Function0<Any?> {
  override fun invoke(): Any? {
    when(branch) {
      0 -> {
        // Inflated with no parent and without attaching, so the root view itself is returned and
        // can be cast to FrameLayout when the binding is built.
        val view = activity.layoutInflater.inflate(R.layout.activity_check_in, null, false)
        // id is set before each lookup, so after a failed lookup it still holds the ID that was
        // missing; it starts at the first view checked.
        var id = R.id.back
        // Looks up every required child; leaves the block at the first one missing.
        run {
          val back = ViewFinder.findChildViewById(id, view) as ImageFilterView? ?: return@run
          id = R.id.check_in
          val checkIn = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
          id = R.id.check_in_list
          val checkInList = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
          id = R.id.check_in_reward_title
          // Views looked up without a val, such as this title, the three layouts, line1 to line3
          // and text1 to text6, are only checked for presence and are not passed to the binding.
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.check_in_total_day
          val checkInTotalDay = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.compatibilityScrollView
          val scrollView = ViewFinder.findChildViewById(id, view) as CompatibilityScrollView? ?: return@run
          id = R.id.fl_check_in
          val flCheckIn = ViewFinder.findChildViewById(id, view) as FrameLayout? ?: return@run
          id = R.id.layout0
          ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
          id = R.id.layout1
          ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
          id = R.id.layout2
          ViewFinder.findChildViewById(id, view) as ConstraintLayout? ?: return@run
          id = R.id.line0
          // No cast here: line0 is passed to the binding as a plain View.
          val line0 = ViewFinder.findChildViewById(id, view) ?: return@run
          id = R.id.line1
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.line2
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.line3
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.month
          val month = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.motionlayout
          val motionLayout = ViewFinder.findChildViewById(id, view) as MotionLayout? ?: return@run
          id = R.id.progressBar
          val progressBar = ViewFinder.findChildViewById(id, view) as ProgressBar? ?: return@run
          id = R.id.progressbar_layout
          val progressbarLayout = ViewFinder.findChildViewById(id, view) as LinearLayout? ?: return@run
          id = R.id.text1
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.text2
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.text3
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.text4
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.text5
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.text6
          ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          id = R.id.total_reward_rv
          val totalRewardRv = ViewFinder.findChildViewById(id, view) as RecyclerView? ?: return@run
          id = R.id.tv_check_in
          val tvCheckIn = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
          return CheckInBinding(view as FrameLayout, back, checkIn, checkInList, checkInTotalDay,
              scrollView, flCheckIn, line0, month, motionLayout, progressBar, progressbarLayout,
              totalRewardRv, tvCheckIn)
        }
        // Reached only when a lookup returned null. Example: if R.id.month is absent, id still
        // equals R.id.month and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
      }
      else -> {
        // Hides the overlay that SignInClickLambda showed before sending the sign-in request.
        activity.binding.progressbarLayout.visibility = View.GONE
        // Reloads the detail so the counter, button and lists reflect the new sign-in; text passed
        // to the second callback is shown as a toast.
        Models.userModel.loadMySignInDetail(CheckInDetailCallback(activity), ShowMessageLambda)
        val dialog = CheckInRewardDialogFragment()
        dialog.arguments = bundleOf(Pair("visibleToDetail", false))
        XBBaseDialogFragment.showAllowingStateLoss(dialog, activity.supportFragmentManager, "CheckInRewardDialogFragment")
        // Returns Unit because the declared result type is Any? and this branch has no value to
        // give.
        return Unit
      }
    }
  }
}

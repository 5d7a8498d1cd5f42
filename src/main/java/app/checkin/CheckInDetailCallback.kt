/*
 * Draws the sign-in detail on the check-in screen: it hides the progress overlay, shows the streak
 * count and month, sets the button for the signed or unsigned state and hands the day and reward
 * lists to their adapters. It is the success callback that CheckInActivityLambda gives to
 * loadMySignInDetail.
 */
package app.checkin

import android.view.View
import app.util.recycler.setDebouncedClick
import app.util.toast.formatDate
import com.aldavia.boba.R
import com.aldavia.boba.home.mine.checkin.CheckInActivity
import com.garlerix.model.UserModel

class CheckInDetailCallback(
    private val activity: CheckInActivity) : Function1<UserModel.SignInDetail, Unit> {
  override fun invoke(detail: UserModel.SignInDetail) {
    activity.binding.progressbarLayout.visibility = View.GONE
    activity.binding.checkInTotalDay.text = detail.seriesDay.toString()
    if (detail.isSigned) {
      activity.binding.checkIn.setImageResource(R.drawable.check_in_finish_new)
      activity.binding.tvCheckIn.text = activity.getString(R.string.text_check_in_finish)
      // Once signed, the button gets a handler with an empty body, so a tap starts no further
      // sign-in.
      setDebouncedClick(activity.binding.flCheckIn, IgnoreViewLambda)
    } else {
      activity.binding.checkIn.setImageResource(R.drawable.check_in_unfinish_new)
      activity.binding.tvCheckIn.text = activity.getString(R.string.text_check_in_unfinish)
      // Unsigned: a tap starts SignInClickLambda's sign-in request.
      setDebouncedClick(activity.binding.flCheckIn, SignInClickLambda(activity))
    }
    // The month is shown as a four-digit year, a dash and a two-digit month.
    activity.binding.month.text = formatDate(detail.monthTimestamp, "yyyy-MM")
    val rewardObj: MutableList<String> = mutableListOf()
    for(item in detail.seriesRewards) {
      rewardObj.add(item.remark)
    }
    // If an adapter is still null, its list is left alone. Each adapter gets its own copy, not the
    // detail's list.
    if (activity.rewardAdapter != null) {
      activity.rewardAdapter!!.rewards = ArrayList(detail.seriesRewards)
      activity.rewardAdapter!!.notifyDataSetChanged()
    }
    if (activity.signInAdapter != null) {
      activity.signInAdapter!!.items = detail.signInList.toMutableList()
      activity.signInAdapter!!.notifyDataSetChanged()
    }
  }
}

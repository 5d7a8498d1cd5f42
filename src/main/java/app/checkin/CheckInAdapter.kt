/*
 * Feeds the check-in day grid: each cell shows its 1-based day number, and a day already signed
 * shows its reward icon over a finished background. CheckInDetailCallback replaces items and calls
 * notifyDataSetChanged, after which getItemCount and onBindViewHolder read the new list.
 */
package app.checkin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.itembinding.ActivityCheckInItemBinding
import app.util.recycler.loadShopImage
import views.ViewFinder
import com.aldavia.boba.R
import com.garlerix.model.UserModel

class CheckInAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Empty until the sign-in detail arrives, so the list can be laid out before it.
   */
  var items : List<UserModel.SignInEntity> = emptyList()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(
        R.layout.activity_check_in_item, parent,
        false
    )
    // id tracks the lookup in progress so the exception below can name the missing view; the
    // guideline is only checked, not kept.
    var id = R.id.guideline
    // Looks up every required child; leaves the block at the first one missing.
    run {
      ViewFinder.findChildViewById(id, view) as Guideline? ?: return@run
      id = R.id.icon
      val icon = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.item_bg
      val itemBg = ViewFinder.findChildViewById(id, view) as ImageView? ?: return@run
      id = R.id.number
      val number = ViewFinder.findChildViewById(id, view) as TextView? ?: return@run
      val binding = ActivityCheckInItemBinding(view as ConstraintLayout, icon, itemBg, number)
      return CheckInItemHolder(binding)
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as CheckInItemHolder).apply {
      // Day number from position: position 0 shows 1, position 6 shows 7.
      binding.number.text = (position + 1).toString()
      val pic: ImageView = binding.icon
      val background: ImageView = binding.itemBg
      val isCheckIn = items[position].signined
      // Both branches set visibility and background, since a recycled holder may still show the
      // other state.
      if (isCheckIn) {
        pic.visibility = View.VISIBLE
        pic.loadShopImage(items[position].showIcon)
        background.setImageResource(R.drawable.check_in_finish_bg)
      } else {
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        pic.visibility = View.INVISIBLE
        background.setImageResource(R.drawable.check_in_unfinish_bg)
      }
    }
  }

  override fun getItemCount(): Int {
    return items.size
  }

}

package app.checkin

import androidx.recyclerview.widget.RecyclerView
import app.itembinding.ActivityCheckInItemBinding

/** A day cell of the check-in calendar. */
class CheckInItemHolder(val binding: ActivityCheckInItemBinding) : RecyclerView.ViewHolder(binding.root)

/** A row of the continuous check-in rewards. */
class CheckInRewardHolder(val binding: ActivityCheckInRewardItemBinding) : RecyclerView.ViewHolder(binding.root)

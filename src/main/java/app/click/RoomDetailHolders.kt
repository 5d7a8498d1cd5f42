package app.click

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.google.android.flexbox.FlexboxLayout

// The row holders of the room detail and flow record lists; each finds the views its adapter binds.

/** Owner name and the box the admin names are added to (item_room_detail_admin). */
class AdminViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ownerName: TextView = view.findViewById(R.id.room_owner_name)!!
    val adminLayout: FlexboxLayout = view.findViewById(R.id.room_admin_layout)!!
}

/** The family row (item_room_detail_family): its content, or the empty layout without a family. */
class FamilyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val contentLayout: View = view.findViewById(R.id.room_family)!!
    val emptyLayout: View = view.findViewById(R.id.no_family)!!
    val icon: ImageView = view.findViewById(R.id.family_icon)!!
    val name: TextView = view.findViewById(R.id.room_family_name)!!
    val familyId: TextView = view.findViewById(R.id.family_id)!!
}

/** The room's own row (item_room_detail_info); the whole row is the click area. */
class ChannelDetailHolder(view: View) : RecyclerView.ViewHolder(view) {
    val ivIcon: ImageView = view.findViewById(R.id.room_icon)!!
    val tvName: TextView = view.findViewById(R.id.room_name)!!
    val tvRoomId: TextView = view.findViewById(R.id.room_id)!!
    val clickArea: View = view
}

/** The flow record entry row (item_room_detail_flow_record); it binds nothing. */
class FlowRecordViewHolder(view: View) : RecyclerView.ViewHolder(view)

/** The time filter row of the flow records (item_room_follow_record_filter_time). */
class TimeFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val timeText: TextView = view.findViewById(R.id.selector_time)!!
}

/** One bill record (item_room_follow_record): diamonds and time, or the empty text. */
class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val emptyView: TextView = view.findViewById(R.id.tvEmptyRecord)!!
    val countText: TextView = view.findViewById(R.id.record_value)!!
    val timeText: TextView = view.findViewById(R.id.record_time)!!
    val diamondIcon: ImageView = view.findViewById(R.id.icon_diamond)!!
}

/** The no-gifts row of the room detail (item_room_present_empty); it binds nothing. */
class RoomPresentEmptyHolder(view: View) : RecyclerView.ViewHolder(view)

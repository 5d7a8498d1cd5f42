/*
 * Looks up the user detail header's child views once from the inflated view, and holds click
 * listeners that other code assigns later. Every view except the label layout is fetched with
 * ViewCompat.requireViewById, which throws IllegalArgumentException for a missing id, so the
 * layout must contain all of these ids. The label layout uses findViewById with !!, so a missing
 * id fails with NullPointerException instead. The listener fields start null and are read at click
 * time. MedalClickHandler, for one, calls medalClickListener with ?., so a medal tap before
 * assignment does nothing.
 */
package app.user.callbacks

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.pk.ViewClickListener
import app.room.dialog.ChannelChangeHandler
import app.room.dialog.DialogCloseListener
import app.room.dialog.MetalInfoClickHandler
import com.aldavia.boba.R
import com.aldavia.boba.common.UserGenderView
import com.aldavia.boba.common.UserMetalLayoutView

class UserDetailHeaderHolder(val context: Context, view: View) {

    var badgeClickListener: ChannelChangeHandler? = null
    var medalClickListener: MetalInfoClickHandler? = null
    var labelClickListener: DialogCloseListener? = null

    val nickNameView: TextView = ViewCompat.requireViewById(view, R.id.user_detail_nick_name)
    val avatarView: ImageView = ViewCompat.requireViewById(view, R.id.user_detail_user_icon)
    val signatureView: TextView = ViewCompat.requireViewById(view, R.id.user_detail_signature)
    val uidView: TextView = ViewCompat.requireViewById(view, R.id.user_detail_uid)
    val genderView: UserGenderView = ViewCompat.requireViewById(view, R.id.user_detail_gender)
    val labelLayoutHolder: FlexboxHolder = FlexboxHolder(context, view.findViewById(R.id.user_label_layout)!!)
    val metalLayoutView: UserMetalLayoutView = ViewCompat.requireViewById(view, R.id.user_metal_layout_view)

    val roomOnlineContainer: View = ViewCompat.requireViewById(view, R.id.user_detail_room_online_container)
    val channelNameView: TextView = ViewCompat.requireViewById(view, R.id.in_channel_name)
    val onlineAnimView: ImageView = ViewCompat.requireViewById(view, R.id.online_anim)

    val liveStateIcon: ImageView = ViewCompat.requireViewById(view, R.id.user_live_state_iv)
    val locationView: TextView = ViewCompat.requireViewById(view, R.id.user_location_show_tv)

    val backButton: View = ViewCompat.requireViewById(view, R.id.dialog_user_info_back)
    val liveStateLayout: LinearLayout = ViewCompat.requireViewById(view, R.id.user_live_state)

    init {
        // The back button is wired in init, so it responds as soon as the holder is built; the
        // listener receives this holder.
        backButton.setOnClickListener(ViewClickListener(this, 24))
    }
}

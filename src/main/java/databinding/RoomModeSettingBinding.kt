package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.common.LabTextView

/**
 * The views of the room mode setting page (fragment_room_game_set_info).
 */
class RoomModeSettingBinding(
    val leftBack: ImageView,
    val recyclerView: RecyclerView,
    val submitBt: LabTextView,
    val titleBarName: TextView
)

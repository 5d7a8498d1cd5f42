package broadcaster

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * View binding of the room mode select page (fragment_room_mode_select): close button and list.
 */
class BroadCasterSearchBinding(val closeBt: ImageView, val recyclerView: RecyclerView)

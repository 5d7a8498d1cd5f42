package holders

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.common.toolbar.TextTitleBarView

/**
 * View binding of the room background setting dialog (dialog_fragment_room_bg_setting).
 */
class BroadCasterSearchBinding(val root: LinearLayout, val recyclerView: RecyclerView, val titleBar: TextTitleBarView)

package bindings

import androidx.recyclerview.widget.RecyclerView

/**
 * The room detail dialog's view (dialog_fragment_room_detail): its list.
 */
class RoomDetailBinding(val recyclerView: RecyclerView)

/*
 * Applies a tapped server, rank or mode item to the fragment's shared selection and notifies the
 * fragment. This happens only when the item differs from the stored one, so tapping the current
 * choice again sends no notification. SettingClickListener later reads these same selection fields
 * to check and submit them.
 */
package M6

import app.pk.viewdata.ItemKind
import app.pk.viewdata.SettingInfoViewData
import com.aldavia.boba.room.mode.RoomModeSettingFragment

class ItemSelectionHandler(private val fragment: RoomModeSettingFragment) : (SettingInfoViewData) -> Unit {
    override fun invoke(data: SettingInfoViewData) {
        val kind = data.type
        val item = data.item
        // Selections are assigned into the fragment's SettingInfo (selection).
        val info = fragment.selection
        // Any other ItemKind returns at once and leaves the selection unchanged.
        when (kind) {
            ItemKind.Server -> {
                if (info.server != item) {
                    info.server = item
                    RoomModeSettingFragment.notifyItemSelection(fragment, kind, item)
                }
            }
            ItemKind.Rank -> {
                if (info.rank != item) {
                    info.rank = item
                    RoomModeSettingFragment.notifyItemSelection(fragment, kind, item)
                }
            }
            ItemKind.Mode -> {
                if (info.mode != item) {
                    info.mode = item
                    RoomModeSettingFragment.notifyItemSelection(fragment, kind, item)
                }
            }
            else -> return
        }
    }
}

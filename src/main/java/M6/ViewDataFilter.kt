/*
 * Returns 1 when the view data matches the filter's type, which is RoomModeViewData for kind 0 and
 * SettingInfoViewData otherwise, and returns 4 for anything else. The index is ignored.
 */
package M6

import app.pk.viewdata.RoomModeViewData
import app.pk.viewdata.SettingInfoViewData

class ViewDataFilter(private val kind: Int) : (Int, Any) -> Int {
    override fun invoke(index: Int, viewData: Any): Int = when (kind) {
        0 -> if (viewData is RoomModeViewData) 1 else 4
        else -> if (viewData is SettingInfoViewData) 1 else 4
    }

    companion object {
        val roomViewFilter = ViewDataFilter(0)
        val itemViewFilter = ViewDataFilter(1)
    }
}

/*
 * Callback that writes only its number argument into one dialog field chosen by index: 0 sets send
 * time, 1 click time, 2 page index (truncated by toInt), anything else refresh time; both strings
 * are ignored.
 */
package app.room.dialog

import com.aldavia.boba.room.dialog.PelmeRelDialog

// 按 index 记录所选项的值
class GiftDialogFieldSetter(
    private val dialog: PelmeRelDialog,
    private val index: Int
) : Function3<Number, String, String, Unit> {
    override fun invoke(long: Number, string: String, url: String) {
        when (index) {
            0 -> dialog.lastSendTimeMillis = long.toLong()
            1 -> dialog.lastClickTimeMillis = long.toLong()
            2 -> dialog.pageIndex = long.toInt()
            else -> dialog.lastRefreshTimeMillis = long.toLong()
        }
    }
}

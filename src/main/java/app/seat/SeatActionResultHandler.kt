/*
 * Turns the success flag and server message of three seat moderation calls into a toast chosen by
 * mode. A failure shows the server's message; a success shows a fixed string resource with the
 * seat's context.
 */
package app.seat

import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.room.seat.SeatView
import app.core.AppNavigator
import app.util.toast.CommonUtils

// ============================================================
// 踢出/抱下麦/抱上麦回调三合一
// ============================================================

class SeatActionResultHandler(
    private val seat: SeatView,
    private val mode: Int,
) : Function2<Boolean, String, Unit> {
    override fun invoke(success: Boolean, message: String) {
        // Only 0 and 1 are matched exactly; every other mode value takes the forceUpMic branch.
        when (mode) {
            0 -> {  // kickUserOut
                // Each mode reports failure through a different helper: an error toast here,
                // AppNavigator in mode 1, a common toast otherwise.
                if (!success) CommonUtils.showErrorToast(message)
                else AppHelpers.showToast(seat.context, R.string.kick_user_out_result_toast, "getString(...)")
            }

            1 -> {  // forceLowMic
                if (!success) AppNavigator.showToast(message)
                else AppHelpers.showToast(seat.context, R.string.force_low_mic_success, "getString(...)")
            }

            else -> {  // forceUpMic
                if (!success) CommonUtils.showCommonToast(message)
                else AppHelpers.showToast(seat.context, R.string.already_force_up_mic, "getString(...)")
            }
        }
    }
}

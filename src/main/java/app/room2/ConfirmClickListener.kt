package app.room2

import android.view.View
import ping.PingUtils
import com.aldavia.boba.R
import com.garlerix.model.Models
import kotlin.jvm.internal.Ref

/**
 * The "confirm" button's `OnClickListener` of the room manager dialog:
 *
 * 1. Promote the staged [reasonRef] into [selectedRef].
 * 2. Read the entry at [indexRef] into [resultRef].
 * 3. Route the action:
 *    - `boba_rectify` → `ChannelModel.rectifyRoom(180L)`
 *    - `boba_ban`     → `ChannelModel.blockRoom()`
 */
class ConfirmClickListener(
    private val selectedRef: Ref.ObjectRef<String>,
    private val reasonRef: Ref.ObjectRef<String>,
    private val resultRef: Ref.ObjectRef<String>,
    private val reasons: List<String>,
    private val indexRef: Ref.IntRef,
) : View.OnClickListener {
    /**
     * Comparison is by resolved string, so a null or any other reason makes no model call.
     */
    override fun onClick(v: View?) {
        selectedRef.element = reasonRef.element
        // Throws if indexRef is outside reasons.
        resultRef.element = reasons[indexRef.element]
        when (selectedRef.element) {
            PingUtils.getAppString(R.string.boba_rectify) -> Models.channelModel.rectifyRoom(180L)
            PingUtils.getAppString(R.string.boba_ban) -> Models.channelModel.blockRoom()
        }
    }
}

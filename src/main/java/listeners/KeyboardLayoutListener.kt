package listeners

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.aldavia.boba.room.RoomActivity
import kotlin.jvm.internal.Ref

/**
 * Watches the window's visible height (the soft keyboard takes from it) and keeps the last one in
 * [layoutHeight]. [kind] names the caller.
 */
class KeyboardLayoutListener(
    private val decorView: View,
    private val layoutHeight: Ref.IntRef,
    private val activity: RoomActivity,
    private val kind: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        layoutHeight.element = frame.height()
    }
}

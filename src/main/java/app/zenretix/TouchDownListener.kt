/*
 * Starts a drag of its holder through the adapter's startDrag callback on ACTION_DOWN.
 */
package app.zenretix

import android.view.MotionEvent
import android.view.View

class TouchDownListener(
  val adapter: FavoritesEditAdapter,
  val holder: VideoEditViewHolder,
) : View.OnTouchListener {

  override fun onTouch(
    v: View,
    event: MotionEvent,
  ): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      // 按下时把当前 holder 交给回调
      adapter.startDrag.invoke(holder)
    }
    // Returning false leaves the event unconsumed, so the view's own handling still runs.
    return false
  }

}

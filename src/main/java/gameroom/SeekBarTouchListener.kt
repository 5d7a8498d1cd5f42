package gameroom

import android.view.MotionEvent
import android.view.View

/**
 * Takes every touch on the game room's progress bar, so the user cannot drag it; it only shows
 * progress.
 */
class SeekBarTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}

package videoplayer

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.aldavia.boba.R

/**
 * The TV room player's scroll feedback: the starting screen brightness (0–255) that left-side
 * scrolls count from, and the icon-and-percent box shown in the player view.
 */
class VideoGestureHelper(private val holder: VideoItemViewHolder) {
    val context: Context get() = holder.context
    val rootView: View get() = holder.playerView

    var brightness: Int? = null

    /** Shows the brightness (0..1) as a percent in the gesture box. */
    fun showBrightness(brightness: Float) {
        rootView.findViewById<LinearLayout>(R.id.gestures_callback_layout)?.visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.gestures_callback_icon)?.setImageResource(R.drawable.cinema_brightness_icon)
        rootView.findViewById<TextView>(R.id.gestures_callback_text)?.text = "${(brightness * 100).toInt()}%"
    }
}

package app.room.bottombar

import android.view.View
import com.aldavia.boba.room.template.bottomBar.BottomBarFragment

/**
 * Anonymous OnClickListener for BottomBarFragment
 */
class BottomBarClickListener(val fragment: BottomBarFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 hides the input row and the back view and resets the input; each of these may
        // be absent. Any other action hides the chat view.
        when (action) {
            0 -> {
                fragment.getRoomInputMessage()?.visibility = View.GONE
                fragment.getBackView()?.visibility = View.GONE
                fragment.getInputFragment()?.resetInput()
            }
            else -> fragment.hideChatView()
        }
    }
}

/*
 * Click listener for one banner position that ignores clicks arriving within 500 ms of the
 * previous one.
 */
package app.banner

import android.view.View
import com.aldavia.boba.tkbanner.TKBanner

class DebouncedClickListener(val banner: TKBanner, val position: Int) : View.OnClickListener {

    var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 500L) {
            val defaultView = banner.items!![position]
        }
        // Set on every click, so repeated fast taps keep restarting the window.
        lastClickTime = currentTime
    }
}

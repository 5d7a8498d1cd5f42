/*
 * Changes the rocket image's visibility when the runnable is posted.
 */
package app.rocket.anim

import android.view.View
import app.util.recycler.show
import com.aldavia.boba.room.rocket.weight.SmallRocketView

class RocketViewRunnable(val rocket: SmallRocketView, val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                rocket.imgSmallRocket.show()
            }

            else -> {
                // Every mode other than 0 uses INVISIBLE, so the image keeps its layout space.
                rocket.imgSmallRocket.visibility = View.INVISIBLE
            }
        }
    }
}

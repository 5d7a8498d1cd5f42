/*
 * Waits for one layout pass and then records the group's edges. It shows the queued rockets and
 * stretches the group to fill its parent.
 */
package app.rocket.anim

import android.view.View
import android.view.ViewGroup
import com.aldavia.boba.room.rocket.weight.SmallRocketViewGroup
import rocket.SmallRocketDataBean

class RocketLayoutRestoreListener(val rocketGroup: SmallRocketViewGroup, val pendingItems: ArrayList<SmallRocketDataBean>) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters at once, so the work runs only on the first layout change.
        v?.removeOnLayoutChangeListener(this)
        // 记录容器边界
        rocketGroup.run {
            // These edges are stored before showRocket runs; the repacking in
            // RocketAnimatorListener reads them as bottom, top and right.
            spareCount1 = this.bottom
            spareCount2 = this.top
            spareCount3 = this.right
        }
        for (item in pendingItems) {
            rocketGroup.showRocket(item)
        }
        rocketGroup.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        rocketGroup.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        rocketGroup.requestLayout()
    }
}

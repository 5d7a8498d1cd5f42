package app.download

import android.view.View
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * One listener class for several screens; kind picks the role and what target is.
 * Kind 6: an icon tab's title listener (target is the tab's icon view, marked selected while its
 * tab is the current one).
 */
class CheckInScrollListener(private val target: Any, private val kind: Int) :
    CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onSelected(index: Int, totalCount: Int) {
        if (kind == 6) (target as View).isSelected = true
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        if (kind == 6) (target as View).isSelected = false
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}

package app.room.dialog

import androidx.viewpager.widget.ViewPager
import com.aldavia.boba.room.dialog.PelmeRelDialog
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * The gift panel's pager listener. Kind 0 (target: the PelmeRelDialog) redraws the panel for the
 * page now shown (updateTabVisibility reads the pager's current page); any other kind (target: the
 * tab MagicIndicator) keeps the indicator in step with the pager.
 */
class PageChangeHandler(private val target: Any, private val kind: Int) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (kind != 0) {
            (target as MagicIndicator).onPageScrolled(position, positionOffset, positionOffsetPixels)
        }
    }

    override fun onPageSelected(position: Int) {
        if (kind == 0) {
            (target as PelmeRelDialog).updateTabVisibility()
        } else {
            (target as MagicIndicator).onPageSelected(position)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (kind != 0) {
            (target as MagicIndicator).onPageScrollStateChanged(state)
        }
    }
}

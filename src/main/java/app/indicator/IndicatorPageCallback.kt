/*
 * Forwards each ViewPager2 page event to the indicator unchanged, with the same arguments, so the
 * indicator follows the pager. It receives nothing until it is registered on the pager.
 */
package app.indicator

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Passes a ViewPager2's scroll, selection and scroll-state events on to a [MagicIndicator].
 */
class IndicatorPageCallback(private val indicator: MagicIndicator) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }
}

package dressupui

import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.home.mine.syvinex.MySyviNexFragment
import com.aldavia.boba.home.mine.syvinex.SyviNexMallFragment

/** The mall's pager: a page change shows or hides the buy and send buttons for that tab. */
class SyviNexMallPageChangeCallback(private val fragment: SyviNexMallFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.updateFunctionButtons()
    }
}

/** My dress-up's pager: a page change shows or hides the wear and take-off buttons for that tab. */
class MySyviNexPageChangeCallback(private val fragment: MySyviNexFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.updateButtonVisibility(position)
    }
}

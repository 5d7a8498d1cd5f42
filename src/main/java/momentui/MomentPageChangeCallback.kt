package momentui

import android.graphics.Typeface
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.home.moment.MomentTabFragment

/**
 * The moment tab's pager: the selected page's tab (0 follow, 1 news) is bold with its underline
 * shown, the other plain with its underline hidden.
 */
class MomentPageChangeCallback(private val fragment: MomentTabFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val binding = fragment.binding
        val followSelected = position == 0
        binding.followTabLine.visibility = if (followSelected) View.VISIBLE else View.INVISIBLE
        binding.newsTabLine.visibility = if (followSelected) View.INVISIBLE else View.VISIBLE
        binding.followTabTv.typeface = if (followSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.newsTabTv.typeface = if (followSelected) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
    }
}

/*
 * Swaps the index header background as the ViewPager2 page changes. Page 0 loads the theme's party
 * background and page 1 its game background, each with R.drawable.bg_index_header passed along.
 * Other positions leave the header unchanged.
 */
package app.header

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2

import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.home.hall.newhall.IndexFragment
import com.garlerix.model.AppTheme

class HeaderBackgroundListener(
    private val fragment: IndexFragment,
    private val theme: AppTheme,
    private val headerViews: IndexBinding
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        when (position) {
            // requireContext throws if the fragment is detached when the callback fires, and the
            // cast throws unless header is an ImageView.
            0 -> GlideUtils.shopImageOfBg(
                fragment.requireContext(),
                theme.partyBgUrl,
                headerViews.header as ImageView,
                R.drawable.bg_index_header
            )
            1 -> GlideUtils.shopImageOfBg(
                fragment.requireContext(),
                theme.gameBgUrl,
                headerViews.header as ImageView,
                R.drawable.bg_index_header
            )
        }
    }
}

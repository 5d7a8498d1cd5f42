/*
 * Holds one banner row and sets the banner up fully during construction. It styles the slider
 * indicator, installs the page-click callback and the page adapter, then calls create(), so the
 * banner is built before any data is bound. bannerData starts null and is set by the binding
 * adapter.
 */
package app.home2

import android.view.View
import androidx.core.view.ViewCompat
import app.insets.SwitchingCallback
import app.util.AppUtils.dpToPx
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.zhpan.bannerview.BannerViewPager
import app.adapter.ListSection

class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val bannerView :BannerViewPager = ViewCompat.requireViewById(itemView, R.id.banner_view)
    var bannerData: ListSection? = null

    init {

        // Page adapter for the banner, with its corner rounding set to 16.
        val bannerState = ItemState().apply {
            roundCorner = 16
        }

        val i = dpToPx(6f)
        bannerView.indicatorView.setSliderGap(i.toFloat())
        bannerView.setInterval(1000)
        bannerView.setIndicatorGravity(0)
        bannerView.indicatorView.setIndicatorStyle(2)
        val l = dpToPx(3f)
        bannerView.indicatorView.setSliderHeight(l.toFloat())
        val i1 = dpToPx(6f)
        bannerView.indicatorView.setSlideMode(4)
        val i2 = dpToPx(10f)
        val sizeOptions = bannerView.indicatorView
        // The slider width takes two sizes, 6 dp and 10 dp, and the colours below are passed the
        // same way, red first and then white.
        sizeOptions.setSliderWidth(i1.toFloat(), i2.toFloat())
        val color = itemView.context.resources.getColor(R.color.red_normal_color)
        val color2 = itemView.context.resources.getColor(R.color.color_white)
        val colorOptions = bannerView.indicatorView
        colorOptions.setSliderColor(color, color2)
        bannerView.setOnPageClickListener(SwitchingCallback(this, 27))
        bannerView.setAdapter(bannerState)
        // create() comes last, after every setter and the adapter, because the banner is built
        // from the settings made before it.
        bannerView.create()
    }
}

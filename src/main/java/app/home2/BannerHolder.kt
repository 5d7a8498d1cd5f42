package app.home2

import android.view.View
import app.insets.SwitchingCallback
import app.util.dpToPx
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.zhpan.bannerview.BannerViewPager
import app.adapter.ListSection

class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

    val bannerView :BannerViewPager = itemView.findViewById(R.id.banner_view)
    var bannerData: ListSection? = null

    /**
     * This runs once per holder, so a recycled holder keeps these settings across every later
     * bind.
     */
    init {

        val bannerState = ItemState().apply {
            position = 16
        }

        // Sizes are given in dp and converted to pixels (6, 3, 6 and 10 dp), so they scale with
        // screen density.
        val i = dpToPx(6f)
        bannerView.h.a().l.g = i
        bannerView.h.a().j = 1000
        bannerView.h.a().d = 0
        bannerView.h.a().l.b = 2
        val l = dpToPx(3f)
        bannerView.h.a().l.h = l
        val i1 = dpToPx(6f)
        bannerView.h.a().l.c = 4
        val i2 = dpToPx(10f)
        val sizeOptions = bannerView.h.a().l
        sizeOptions.i = i1
        sizeOptions.j = i2
        val color = itemView.context.resources.getColor(R.color.red_normal_color)
        val color2 = itemView.context.resources.getColor(R.color.color_white)
        val colorOptions = bannerView.h.a().l
        colorOptions.e = color
        colorOptions.f = color2
        bannerView.d = SwitchingCallback(this, 27)
        bannerView.j = bannerState
        bannerView.c()
    }
}

/*
 * Supplies a MagicIndicator CommonNavigator with tab titles, and optionally an indicator, in one
 * of three styles fixed by the constructor that built it. The variant field set there steers
 * getCount, getTitleView and getIndicator, and each of them casts items back to a string list.
 * Each title's click listener receives the tab index, a per-style code and this adapter.
 */
package app.ui.adapters

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.download.CheckInScrollListener
import app.room.dialog.ItemClickListener2
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R
import com.aldavia.boba.home.hall.newhall.adapter.ScaleTransitionPagerTitleView
import com.aldavia.boba.res.R as ResR
import com.aldavia.boba.view.indicator.ColorFlipPagerTitleView
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import util.LocaleUtils

class TabNavigatorAdapter : CommonNavigatorAdapter {
    /**
     * Only 0, 1 or 2 are ever assigned, so every else branch below serves variant 2.
     */
    @JvmField
    val variant: Int
    /**
     * Variants 0 and 1 cast this to ArrayList, so another List type such as listOf(...) throws
     * ClassCastException; variant 2 accepts any List.
     */
    @JvmField
    val items: Any?
    @JvmField
    val pager: ViewPager2?

    // Scaling text titles without an indicator
    constructor(pager: ViewPager2?, items: List<String?>?) : super() {
        // The first two constructors differ only in argument order, so swapping pager and items
        // selects a different style.
        variant = 0
        this.pager = pager
        this.items = items
    }

    // Color-flip text titles with a line indicator
    constructor(items: List<String?>?, pager: ViewPager2?) : super() {
        variant = 1
        this.items = items
        this.pager = pager
    }

    // Emotion tab icons
    constructor(context: Context?, items: List<String?>?, pager: ViewPager2?) : super() {
        variant = 2
        this.items = items
        this.pager = pager
    }

    /**
     * Only variant 0 tolerates null items, reporting 0 tabs; variants 1 and 2 throw on null
     * because the cast targets a non-null type.
     */
    override fun getCount(): Int {
        return when (variant) {
            0 -> {
                val list = items as ArrayList<String?>?
                list?.size ?: 0
            }

            1 -> {
                (items as ArrayList<String?>).size
            }

            else -> {
                (items as List<String?>).size
            }
        }
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
        return when (variant) {
            0 -> {
                // Variants 0 and 1 require a non-null context; variant 2 returns null for a null
                // context instead.
                val titleView = ScaleTransitionPagerTitleView(context!!)
                // textSize is in sp, while the padding of 8 left and 16 right is in raw pixels, so
                // its visual size varies with screen density.
                titleView.textSize = 20f
                titleView.setPadding(8, 0, 16, 0)
                titleView.paint.setFakeBoldText(true)
                val list = items as ArrayList<String?>?
                titleView.text = list!![index]
                titleView.setNormalColor(context.resources.getColor(ResR.color.subTextColor))
                titleView.setSelectedColor(context.resources.getColor(ResR.color.textColor))
                // Click codes differ by style: 16 here, 17 for variant 1 and 3 for icon tabs.
                titleView.setOnClickListener(ItemClickListener2(index, 16, this))
                titleView
            }

            1 -> {
                val titleView = ColorFlipPagerTitleView(context)
                titleView.text = (items as ArrayList<String?>)[index]
                titleView.normalColor = ContextCompat.getColor(context!!, ResR.color.textColor_40)
                titleView.selectedColor = ContextCompat.getColor(context, ResR.color.textColor)
                titleView.paint.isFakeBoldText = true
                titleView.setOnClickListener(ItemClickListener2(index, 17, this))
                titleView
            }

            else -> {
                var titleView: CommonPagerTitleView? = null
                if (context != null) {
                    titleView = CommonPagerTitleView(context)
                    // The view is inflated without a parent; requireViewById then throws if the
                    // layout lacks the iv view.
                    val view = context.inflateView(R.layout.item_emotion_tab_indicator, null, false)
                    val imageView = ViewCompat.requireViewById<ImageView>(view, R.id.iv)
                    val iconUrl = (items as List<String?>)[index]
                    imageView.loadShopImage(iconUrl)
                    titleView.setContentView(view)
                    titleView.setOnClickListener(ItemClickListener2(index, 3, this))
                    titleView.setOnPagerTitleChangeListener(CheckInScrollListener(imageView, 6))
                }
                titleView
            }
        }
    }

    /**
     * Only variant 1 draws an indicator; the other styles return null and get none.
     */
    override fun getIndicator(context: Context?): IPagerIndicator? {
        return when (variant) {
            0 -> {
                null
            }

            1 -> {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY keeps the line at lineWidth, 12 dp, whatever the title width. The 1
                // dp radius is half the 2 dp height, so the ends are fully rounded.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = LocaleUtils.dpToPx(2).toFloat()
                indicator.lineWidth = LocaleUtils.dpToPx(12).toFloat()
                indicator.roundRadius = LocaleUtils.dpToPx(1).toFloat()
                // The start and end edges follow different curves during a page scroll, so the
                // line stretches and then contracts as it moves between tabs.
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.yOffset = LocaleUtils.dpToPx(8).toFloat()
                indicator.setColors(ContextCompat.getColor(context!!, ResR.color.colorAccent))
                indicator
            }

            else -> {
                null
            }
        }
    }
}

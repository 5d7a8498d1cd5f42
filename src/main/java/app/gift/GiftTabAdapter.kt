/*
 * Supplies the tab strip for a pager navigator: one title per entry in data, recoloured by
 * selection, and a short rounded line indicator. Each title gets a click listener bound to its
 * index and to this adapter. data is a var, so replacing it changes what later getCount and
 * getTitleView calls return; any index passed in must stay within its size.
 */
package app.gift

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.aldavia.boba.res.R
import com.aldavia.boba.view.indicator.ColorFlipPagerTitleView
import util.LocaleUtils
import app.data.MiscUtils
import app.room.dialog.ItemClickListener2
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class GiftTabAdapter(
    context: Context,
    var data: ArrayList<Pair<Int, String>>,
    val pager: ViewPager
) : CommonNavigatorAdapter() {
    /**
     * The colours are resolved once from the constructor context and are not re-read later.
     */
    private val normalColor: Int = ContextCompat.getColor(context, R.color.white_60)
    private val selectedColor: Int = ContextCompat.getColor(context, R.color.white)
    private val indicatorColor: Int = ContextCompat.getColor(context, R.color.white)

    override fun getCount(): Int {
        return data.size
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        // Mode 2 gives the line a fixed length, the 12dp lineWidth below, instead of following the
        // title's width.
        indicator.mode = 2
        indicator.lineHeight = MiscUtils.dpToPx(context, 2.0).toFloat()
        indicator.lineWidth = MiscUtils.dpToPx(context, 12.0).toFloat()
        indicator.roundRadius = MiscUtils.dpToPx(context, 1.0).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(2.0f)
        indicator.yOffset = LocaleUtils.dpToPx(8).toFloat()
        indicator.setColors(indicatorColor)
        return indicator
    }

    /**
     * With no context, this returns null and the slot gets no title. An index outside data makes
     * data[index] throw.
     */
    override fun getTitleView(c: Context?, index: Int): IPagerTitleView? {
        if (c != null) {
            val pagerTitleView = ColorFlipPagerTitleView(c)
            // Only the String half of each pair is shown; the Int half is not read here.
            pagerTitleView.text = data[index].second as CharSequence
            pagerTitleView.setNormalColor(normalColor)
            pagerTitleView.setSelectedColor(selectedColor)
            // The listener receives this tab's index, so a click is tied to that tab.
            pagerTitleView.setOnClickListener(
                ItemClickListener2(
                    index,
                    5, this
                )
            )
            return pagerTitleView
        }
        return null
    }
}

/*
 * Feeds pages to a ViewPager in one of three modes fixed by the constructor used. The no-argument
 * and list constructors treat data as a list of ready-made views, and the banner constructor takes
 * views and data from a TKBanner. The pager calls instantiateItem to attach a page and get its
 * key, isViewFromObject to match that key to a view, and destroyItem to detach it. In every mode
 * the key is the page view itself. Since data is a public var, PagerAdapter needs
 * notifyDataSetChanged after it is replaced.
 */
package app.gift.adapter

import android.view.View
import android.view.ViewGroup
import app.banner.DebouncedClickListener
import com.aldavia.boba.tkbanner.TKBanner
import androidx.viewpager.widget.PagerAdapter

// ── 统一的 PagerAdapter ──
// mode 0/1：data 为 View 列表；mode 2：data 为 TKBanner
class BannerPagerAdapter private constructor(
    private val mode: Int,
    var data: Any?
) : PagerAdapter() {

    constructor() : this(0, null)

    constructor(data: ArrayList<*>) : this(1, data)

    constructor(banner: TKBanner) : this(2, banner)

    /**
     * Modes 0 and 1 find the view again by position, so the list must not be reordered between
     * instantiate and destroy; mode 2 removes the key object directly.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        when (mode) {
            0 -> {
                val view = (data as ArrayList<View>)[position]
                container.removeView(view)
            }
            1 -> {
                val view = (data as ArrayList<View>)[position]
                container.removeView(view)
            }
            else -> {
                container.removeView(`object` as View)
            }
        }
    }

    override fun getCount(): Int {
        return when (mode) {
            0 -> (data as ArrayList<*>).size
            1 -> (data as ArrayList<*>).size
            else -> (data as TKBanner).bannerViews!!.size
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return when (mode) {
            0, 1 -> {
                val views = data as ArrayList<View>
                val view = views[position]
                container.addView(view)
                views[position]
            }

            else -> {
                val banner = data as TKBanner
                // The pager position is mapped to a data index with getRealPosition; the view is
                // still taken from bannerViews by the unmapped position, while the click listener
                // gets the mapped one.
                val realPosition = banner.getRealPosition(position)
                val view = banner.bannerViews!![position]
                view.setOnClickListener(DebouncedClickListener(banner, realPosition))
                banner.bannerData!![realPosition]
                //先把 view 从原父布局中移除，再添加到 ViewPager
                val parent = view.parent
                // A View can have only one parent and addView throws if it already has one, so the
                // view is detached from any earlier container first.
                if (parent != null) {
                    (parent as ViewGroup).removeView(view)
                }
                container.addView(view)
                view
            }
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return when (mode) {
            0 -> view === obj
            1 -> view === obj
            else -> view == obj
        }
    }
}

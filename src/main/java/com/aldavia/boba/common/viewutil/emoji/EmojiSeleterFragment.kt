/*
 * Paged emoji picker. It splits the keys of EmojiMap.EMOJI_RES_MAP into pages of 20, shows each
 * page as a 7-column GridView sized from the screen width, and puts the pages in a ViewPager with
 * an indicator sized to the page count. Cell taps go to EmojiClickListener and page changes to
 * EmojiPageChangeListener, both built with this fragment.
 */
package com.aldavia.boba.common.viewutil.emoji

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.emoji.view.EmojiIndicatorView
import app.emoji.EmojiAdapter
import app.emoji.EmojiCallback
import app.emoji.EmojiClickListener
import app.emoji.EmojiMap
import app.gift.adapter.BannerPagerAdapter
import app.room.dialog.EmojiPageChangeListener

open class EmojiSeleterFragment: Fragment() {

    lateinit var mViewPager : ViewPager
    lateinit var ll_point_group : EmojiIndicatorView
    lateinit var mListener : EmojiCallback
    // The picker's listener, which EmojiClickListener calls for each tapped cell (null: taps ignored).
    @JvmField var emojiAdapter: EmojiCallback? = null

    /**
     * Every page gets the same size and spacing; only the list of emoji keys differs.
     */
    fun createGridView(emojiIconList: ArrayList<String>, width: Int, padding: Int, itemSize: Int, height: Int): GridView {
        val gridView = GridView(activity)
        gridView.setSelector(android.R.color.transparent)
        gridView.numColumns = 7//列数
        gridView.setPadding(padding, padding, padding, padding)
        gridView.horizontalSpacing = padding//GridView的水平间距
        gridView.verticalSpacing = padding * 2//GridView的垂直间距
        gridView.layoutParams = ViewGroup.LayoutParams(width, height)
        val adapter = EmojiAdapter()
        adapter.activity = activity
        adapter.items = emojiIconList
        adapter.itemSize = itemSize
        gridView.adapter = adapter
        gridView.onItemClickListener = EmojiClickListener(this)
        return gridView
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view : View = inflater.inflate(R.layout.emoji_fragment, container, false)
        mViewPager = view.findViewById(R.id.vp_complate_emotion_layout)!!
        ll_point_group = view.findViewById(R.id.ll_point_group)!!
        //这些数量 是根据表情包数量变化
        //总数除以每页数量=页数 （最后一页装不满）
        val context = activity!!
        val displayMetrics = DisplayMetrics()
        context.windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // 12dp 转 px
        val padding = (12f * getContext()!!.resources.displayMetrics.density + 0.5f).toInt()
        // Seven cells plus eight paddings fill the width: two side paddings and six horizontal
        // gaps. At 1080 px and density 3, padding is 36 and each cell is (1080 - 288) / 7 = 113.
        val item_emotion_size = (width - (padding * 8)) / 7
        // Three rows plus six paddings: top, bottom, and two vertical gaps of twice the padding.
        // With the numbers above, 3 * 113 + 216 = 555. Three rows of seven give 21 cells, one more
        // than a page holds.
        val GRID_VIEW_HEIGHT = item_emotion_size * 3 + padding * 6
        val mViewPages = ArrayList<GridView>()
        var gridViewItem = ArrayList<String>()
        // 每页 20 个表情
        for (key in EmojiMap.EMOJI_RES_MAP.keys) {
            gridViewItem.add(key)
            if (gridViewItem.size == 20) {
                mViewPages.add(createGridView(gridViewItem, width, padding, item_emotion_size, GRID_VIEW_HEIGHT))
                // A new list is started instead of clearing the old one, which the finished page's
                // adapter holds.
                gridViewItem = ArrayList()
            }
        }
        // 剩余的表情放到最后一页
        if (gridViewItem.size > 0) {
            // For 45 keys this gives pages of 20, 20 and 5; for exactly 40 no extra page is added,
            // and an empty map gives no pages at all.
            mViewPages.add(createGridView(gridViewItem, width, padding, item_emotion_size, GRID_VIEW_HEIGHT))
        }

        ll_point_group.initIndicator(mViewPages.size)

        val bannerPagerAdapter = BannerPagerAdapter(mViewPages)
        mViewPager.adapter = bannerPagerAdapter
        val linearParams = LinearLayout.LayoutParams(width, GRID_VIEW_HEIGHT)

        mViewPager.layoutParams = linearParams

        mViewPager.addOnPageChangeListener(EmojiPageChangeListener(this))

        return view
    }

}

/*
 * Page-selection callback for the ViewPager2 inside a BannerView; on each selected page it runs
 * the base handler, then reads the view's binding.
 */
package app.ui

import androidx.viewpager2.widget.ViewPager2
import com.aldavia.boba.common.BannerView

class BannerPageChangeCallback(
    private val view: BannerView
) : ViewPager2.OnPageChangeCallback() {

    /**
     * 当选中的页面发生改变时回调。位置从 0 开始。
     */
    override fun onPageSelected(position: Int) {
        // 调用父类实现以确保内部逻辑正常执行
        super.onPageSelected(position)

        // 访问 binding（未初始化时抛出异常），之后总是抛出空指针异常
        view.binding
        throw NullPointerException()
    }
}

/*
 * Passes ViewPager2 scroll and selection callbacks to an indicator view, so the indicator follows
 * the pager's movement and current page.
 */
package app.indicator;

import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.base.BaseIndicatorView;

public final class IndicatorPageListener extends ViewPager2.OnPageChangeCallback {

    public final BaseIndicatorView indicator;

    public IndicatorPageListener(BaseIndicatorView indicatorView) {
        this.indicator = indicatorView;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Scroll state changes are not passed on. The call only dereferences the indicator, so a
        // null indicator throws NullPointerException here.
        this.indicator.getClass();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public final void onPageSelected(int position) {
        this.indicator.onPageSelected(position);
    }
}

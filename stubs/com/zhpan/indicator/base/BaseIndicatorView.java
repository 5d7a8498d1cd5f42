// Stand-in for the ViewPagerIndicator of zhpan (com.zhpan.indicator): no registry here serves it.
// Written from the app's calls: the app forwards a pager's scroll and selection to it.
package com.zhpan.indicator.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of pageSize rounded sliders; the checked one, in the checked colour and width, slides to
 * the next as the pager scrolls. Sizes are in pixels.
 */
public class BaseIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF slider = new RectF();
    private int pageSize;
    private int normalColor = 0x88ffffff;
    private int checkedColor = 0xffffffff;
    private float normalWidth;
    private float checkedWidth;
    private float sliderHeight;
    private float sliderGap;
    private int position;
    private float offset;
    private int indicatorStyle;
    private int slideMode;

    public BaseIndicatorView(Context context) {
        this(context, null);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        normalWidth = checkedWidth = sliderHeight = 6 * density;
        sliderGap = 6 * density;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        position = Math.max(0, Math.min(position, pageSize - 1));
        requestLayout();
        invalidate();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    public void setSliderGap(float sliderGap) {
        this.sliderGap = sliderGap;
        requestLayout();
    }

    /** Kept only: the stand-in draws every style as rounded sliders. */
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    /** Kept only: the checked slider always slides to the next. */
    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageSize <= 0) return;
        this.position = position % pageSize;
        this.offset = this.position == pageSize - 1 ? 0f : positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) {
        if (pageSize <= 0) return;
        this.position = position % pageSize;
        this.offset = 0f;
        invalidate();
    }

    private float left(int index) {
        return index * (normalWidth + sliderGap);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize <= 0 ? 0 : left(pageSize - 1) + Math.max(normalWidth, checkedWidth);
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = sliderHeight / 2;
        paint.setColor(normalColor);
        for (int i = 0; i < pageSize; i++) {
            slider.set(left(i), 0, left(i) + normalWidth, sliderHeight);
            canvas.drawRoundRect(slider, radius, radius, paint);
        }
        if (pageSize <= 0) return;
        float x = left(position) + (normalWidth + sliderGap) * offset;
        paint.setColor(checkedColor);
        slider.set(x, 0, x + checkedWidth, sliderHeight);
        canvas.drawRoundRect(slider, radius, radius, paint);
    }
}

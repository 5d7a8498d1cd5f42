// Stand-in for Pager2Banner (com.to.aboomy.pager2banner): no registry here serves it (JitPack only).
// Written from the app's calls.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A row of page marks for a Banner, the selected one in the selector colour. Style 0 draws round
 * dots; other styles draw rounded bars radius * 2 * ratio wide (selectedRatio for the selected one).
 * Sizes are given in dp.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mark = new RectF();
    private final float density;
    private int indicatorColor = 0x88ffffff;
    private int selectorColor = 0xffffffff;
    private int style;
    private float ratio = 1f;
    private float selectedRatio = 1f;
    private float radius;
    private float spacing;
    private int count;
    private int position;
    private RelativeLayout.LayoutParams params;

    public IndicatorView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
    }

    public IndicatorView setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        selectorColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorStyle(int style) {
        this.style = style;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSelectedRatio(float selectedRatio) {
        this.selectedRatio = selectedRatio;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorRadius(float radiusDp) {
        radius = radiusDp * density;
        requestLayout();
        return this;
    }

    public IndicatorView setIndicatorSpacing(float spacingDp) {
        spacing = spacingDp * density;
        requestLayout();
        return this;
    }

    /** Where the Banner places this view; by default centred at its bottom. */
    public RelativeLayout.LayoutParams getParams() {
        if (params == null) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.bottomMargin = (int) (10 * density);
        }
        return params;
    }

    public IndicatorView setParams(RelativeLayout.LayoutParams params) {
        this.params = params;
        return this;
    }

    /** Called by the Banner when its page count changes. */
    void setCount(int count) {
        this.count = count;
        position = Math.max(0, Math.min(position, count - 1));
        requestLayout();
        invalidate();
    }

    /** Called by the Banner when a page is selected. */
    void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    private float markWidth(boolean selected) {
        return style == 0 ? 2 * radius : 2 * radius * (selected ? selectedRatio : ratio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (int i = 0; i < count; i++) width += markWidth(i == position);
        width += Math.max(0, count - 1) * spacing;
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = 0;
        for (int i = 0; i < count; i++) {
            boolean selected = i == position;
            float width = markWidth(selected);
            paint.setColor(selected ? selectorColor : indicatorColor);
            mark.set(x, 0, x + width, 2 * radius);
            canvas.drawRoundRect(mark, radius, radius, paint);
            x += width + spacing;
        }
    }
}

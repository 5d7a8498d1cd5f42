// Stand-in for ShapeView (com.hjq.shape): no registry here serves it (JitPack only). Written from
// the app's calls: the app places these views and sets their fill and stroke colours (c, d, then b applies them).
package com.hjq.shape.layout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int solidColor;
    private int strokeColor;

    /** Sets the fill colour; b() applies it. */
    public ShapeLinearLayout c(int color) {
        solidColor = color;
        return this;
    }

    /** Sets the stroke colour; b() applies it. */
    public ShapeLinearLayout d(int color) {
        strokeColor = color;
        return this;
    }

    /** Applies the colours as the background. */
    public void b() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setStroke(2, strokeColor);
        setBackground(drawable);
    }
}

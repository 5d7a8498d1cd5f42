// Stand-in for ShapeView (com.hjq.shape): no registry here serves it (JitPack only). Written from
// the app's calls: the app only places these views and reads or overrides the colours below.
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout that answers the shape colours the app reads. The fill colour is View's
 * getSolidColor() and the stroke is transparent (the app sets neither); the checked colours default
 * to the normal ones and subclasses may override them.
 */
public class ShapeConstraintLayout extends ConstraintLayout {
    private int strokeColor;

    public ShapeConstraintLayout(Context context) {
        this(context, null);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getSolidCheckedColor() {
        return getSolidColor();
    }

    public int getStrokeCheckedColor() {
        return getStrokeColor();
    }
}

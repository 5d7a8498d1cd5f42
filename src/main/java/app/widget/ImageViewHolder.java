package app.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A text view whose background drawable follows touches (pressed, released) and whose padding is
 * kept from its first layout. GlobalLayoutListener type 1 reads the padding, ScaleGestureListener
 * kind 1 swaps the drawables, MultiTextWatcher mode 1 reports an input change.
 */
public class ImageViewHolder {
    public final View view;
    public final View labelView;
    public Drawable pressedDrawable;
    public Drawable releasedDrawable;
    public Drawable currentDrawable;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;

    public ImageViewHolder(View view, View labelView) {
        this.view = view;
        this.labelView = labelView;
    }

    /** Shows currentDrawable as the view's background, keeping the padding. */
    public void refreshDrawable() {
        view.setBackground(currentDrawable);
        updatePadding();
    }

    /** Puts back the padding read after the first layout. */
    public void updatePadding() {
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /** The text changed: the released look comes back. */
    public void onInputChanged() {
        if (releasedDrawable != null) {
            currentDrawable = releasedDrawable;
            refreshDrawable();
        }
    }
}

/*
 * One-shot layout listener that, on a global layout, either copies a holder view's four paddings
 * into the holder and reapplies them, or fixes a `TextView`'s minimum lines at its current line
 * count. In both handled cases it unregisters itself.
 */
package app.widget;

import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * type decides the target's class: 1 ImageViewHolder, 2 TextView. Types 0, 3 and the rest (another
 * version's video holder, AppCompat's menu popups) moved to GlobalLayoutListenerOtherRoles.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final Object target;

    public GlobalLayoutListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        // Any other type value does nothing and the listener stays registered.
        switch (type) {
            case 1:
                ImageViewHolder imageHolder = (ImageViewHolder) target;
                ((TextView) imageHolder.view).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHolder.paddingLeft = ((TextView) imageHolder.view).getPaddingLeft();
                imageHolder.paddingRight = ((TextView) imageHolder.view).getPaddingRight();
                imageHolder.paddingTop = ((TextView) imageHolder.view).getPaddingTop();
                imageHolder.paddingBottom = ((TextView) imageHolder.view).getPaddingBottom();
                imageHolder.updatePadding();
                break;

            case 2:
                TextView textView = (TextView) target;
                // `getLineCount` is only meaningful after layout; for example, text wrapped to 3
                // lines gets a minimum of 3, so the view cannot shrink below that later.
                textView.setMinLines(textView.getLineCount());
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                break;
        }
    }
}

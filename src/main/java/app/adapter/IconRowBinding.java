package app.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds an icon and its left and right containers. Both containers are LinearLayouts, so swapping
 * the first and last arguments compiles.
 */
public final class IconRowBinding {
    public IconRowBinding(LinearLayout leftContainer, ImageView icon, LinearLayout rightContainer) {
        this.leftContainer = leftContainer;
        this.icon = icon;
        this.rightContainer = rightContainer;
    }
    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;
    public final ImageView icon;
}

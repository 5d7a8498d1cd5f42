/*
 * Pairs a divider view with a row container, both stored as given without checks.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

public final class SimpleRowBinding {
    public SimpleRowBinding(android.view.View view, android.widget.LinearLayout linearLayout) {
        divider = view;
        container = linearLayout;
    }
    public final View divider;
    public final LinearLayout container;
}

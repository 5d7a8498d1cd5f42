package app.contract;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aldavia.boba.R;

/**
 * Holds the views of a menu row (layout item_menu): its text and the divider under it. The
 * contract adapters read them under two names each: titleText or dateText, divider or
 * binderDivider.
 */
public final class ItemMenuBinding {
    public ItemMenuBinding(FrameLayout root, TextView titleText, View divider) {
        this.root = root;
        this.titleText = titleText;
        this.dateText = titleText;
        this.divider = divider;
        this.binderDivider = divider;
    }
    public final FrameLayout root;
    public final TextView titleText;
    public final TextView dateText;
    public final View divider;
    public final View binderDivider;
    /**
     * Requires menu_item_divider and menu_item_text. Throws NullPointerException naming the first
     * missing id, or ClassCastException if view is not a FrameLayout.
     */
    public static ItemMenuBinding bind(View view) {
        int viewID = R.id.menu_item_divider;
        View divider = view.findViewById(viewID);
        if (divider != null) {
            viewID = R.id.menu_item_text;
            TextView titleText = view.findViewById(viewID);
            if (titleText != null) {
                return new ItemMenuBinding((FrameLayout) view, titleText, divider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewID)));
    }
}

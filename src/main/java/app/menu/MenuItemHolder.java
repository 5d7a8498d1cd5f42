/*
 * Recycler view holder that looks up a menu item's text view and divider once, when it is built,
 * so binding code can reuse them.
 */
package app.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.recycler.ViewUtilsKt;

import com.aldavia.boba.R;

public final class MenuItemHolder extends RecyclerView.ViewHolder {

    public final TextView menuItemText;
    public final View menuItemDivider;

    public MenuItemHolder(View itemView) {
        super(itemView);
        // The cast needs the view with id menu_item_text to be a TextView; any other view type
        // makes construction throw ClassCastException.
        this.menuItemText = (TextView) ViewUtilsKt.getItemView(this, R.id.menu_item_text);
        this.menuItemDivider = ViewUtilsKt.getItemView(this, R.id.menu_item_divider);
    }
}

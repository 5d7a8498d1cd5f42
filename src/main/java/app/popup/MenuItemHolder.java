/*
 * Keeps the text and divider views of one popup menu row, resolved once by id so each bind reuses
 * them.
 */
package app.popup;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

import app.util.recycler.ViewUtilsKt;

public final class MenuItemHolder extends RecyclerView.ViewHolder {
    public final TextView text;
    public final View divider;

    public MenuItemHolder(View itemView) {
        super(itemView);
        this.text = (TextView) ViewUtilsKt.getItemView(this, R.id.menu_item_text);
        // Left uncast, so any view type under menu_item_divider is accepted.
        this.divider = ViewUtilsKt.getItemView(this, R.id.menu_item_divider);
    }
}

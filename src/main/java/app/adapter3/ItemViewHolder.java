/*
 * Holds the view for an ordinary item row in a RecyclerView list.
 */
package app.adapter3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Bare RecyclerView view holder wrapping a player item view, with no extra state.
 */
package app.pk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PkPlayerViewHolder extends RecyclerView.ViewHolder {

    public PkPlayerViewHolder(View view) {
        super(view);
    }
}

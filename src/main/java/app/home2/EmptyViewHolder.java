/*
 * Holder that keeps no child view references; it only hands its item view to
 * RecyclerView.ViewHolder.
 */
package app.home2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}

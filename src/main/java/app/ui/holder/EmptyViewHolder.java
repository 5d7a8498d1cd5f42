/*
 * Caches the TextView with id tvEmpty from an empty-state item; findViewById leaves it null if the
 * layout lacks that id.
 */
package app.ui.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public final TextView emptyText;
    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptyText=itemView.findViewById(R.id.tvEmpty);
    }
}

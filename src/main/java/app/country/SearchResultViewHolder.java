/*
 * Holds the name view of one search result row; SearchCountryAdapter sets it when it creates the
 * holder.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;

    public SearchResultViewHolder(View view) {
        super(view);
    }
}

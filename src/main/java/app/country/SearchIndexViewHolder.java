/*
 * Holds a header row's text view, which SimpleCountryAdapter sets after inflation and fills with
 * the index string.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchIndexViewHolder extends RecyclerView.ViewHolder {
    public TextView tvIndex;

    public SearchIndexViewHolder(View view) {
        super(view);
    }
}

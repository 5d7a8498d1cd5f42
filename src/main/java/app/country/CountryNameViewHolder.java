/*
 * Holds only the name text view of a country row, which SimpleCountryAdapter sets after inflation
 * and then binds.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CountryNameViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;

    public CountryNameViewHolder(View view) {
        super(view);
    }
}

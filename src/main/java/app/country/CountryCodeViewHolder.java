/*
 * Holds the name and code text views of one country row; CountryAdapter sets both fields right
 * after construction.
 */
package app.country;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CountryCodeViewHolder extends RecyclerView.ViewHolder {
    public TextView tvName;
    public TextView tvCode;

    public CountryCodeViewHolder(View view) {
        super(view);
    }
}

/*
 * Caches three views of a country row: the name text, the row layout and the selected-state icon.
 * Each is looked up once by id through ViewUtilsKt.getItemView.
 */
package app.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.recycler.ViewUtilsKt;

import com.aldavia.boba.R;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final TextView countryNameView;
    public final LinearLayout countryLayout;
    public final ImageView countrySelectedIcon;

    /**
     * Each cast throws ClassCastException if the inflated layout uses a different view type for
     * that id.
     */
    public CountryViewHolder(View itemView) {
        super(itemView);
        countryNameView = (TextView) ViewUtilsKt.getItemView(this, R.id.country_tv_name);
        countryLayout = (LinearLayout) ViewUtilsKt.getItemView(this, R.id.country_layout);
        countrySelectedIcon = (ImageView) ViewUtilsKt.getItemView(this, R.id.country_selected);
    }
}

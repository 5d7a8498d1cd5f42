/*
 * Binds an indexable list of CountryEntity2 items, showing only each item's country name in
 * content rows and the index string in header rows. Each create method inflates its layout through
 * the shared inflater and stores the text view in a holder. The matching bind method casts that
 * holder back, so the holder types in create and bind must match.
 */
package app.country;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.common.indexablerv.IndexableAdapter;
import com.aldavia.boba.common.indexablerv.IndexableEntity;

import com.aldavia.boba.R;
import com.aldavia.boba.user.country.bean.CountryEntity2;

public final class SimpleCountryAdapter extends IndexableAdapter {
    /**
     * Must be set before the list creates holders, or both create methods throw
     * NullPointerException.
     */
    public LayoutInflater inflater;

    @Override
    public final void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, IndexableEntity indexableEntity) {
        // An item of any other type makes this cast throw ClassCastException.
        CountryEntity2 countryEntity2 = (CountryEntity2) indexableEntity;
        CountryNameViewHolder countryNameViewHolder = (CountryNameViewHolder) viewHolder;
        countryNameViewHolder.tvName.setText(countryEntity2.country);
    }

    @Override
    public final void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String str) {
        ((SearchIndexViewHolder) viewHolder).tvIndex.setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.boba_adapter_item_country, viewGroup, false);
        CountryNameViewHolder countryNameViewHolder = new CountryNameViewHolder(inflate);
        countryNameViewHolder.tvName = (TextView) inflate.findViewById(R.id.tv_name);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_code);
        return countryNameViewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup viewGroup) {
        // This is the same header layout that CountryAdapter uses for its header rows.
        View inflate = this.inflater.inflate(R.layout.boba_adapter_item_country_index, viewGroup, false);
        SearchIndexViewHolder searchIndexViewHolder = new SearchIndexViewHolder(inflate);
        searchIndexViewHolder.tvIndex = (TextView) inflate.findViewById(R.id.tv_index);
        return searchIndexViewHolder;
    }
}

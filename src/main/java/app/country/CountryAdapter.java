/*
 * Binds country rows and section headers for an indexable list: content rows show a country's name
 * and its code with a leading plus sign, and header rows show the index string they are given.
 * Each create method inflates a layout through the shared inflater and keeps its text views in a
 * holder. The matching bind method casts that holder back, so the holder types in each create and
 * bind pair must stay in step.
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
import com.aldavia.boba.user.country.bean.CountryEntity;

public final class CountryAdapter extends IndexableAdapter {
    /**
     * Must be assigned before the list creates any holder; both create methods call it and throw
     * NullPointerException while it is null.
     */
    public LayoutInflater inflater;

    @Override
    public final void onBindContentViewHolder(RecyclerView.ViewHolder viewHolder, IndexableEntity indexableEntity) {
        CountryEntity countryEntity = (CountryEntity) indexableEntity;
        CountryCodeViewHolder countryCodeViewHolder = (CountryCodeViewHolder) viewHolder;
        countryCodeViewHolder.tvName.setText(countryEntity.getName());
        // For example, a code of 44 shows as +44.
        countryCodeViewHolder.tvCode.setText("+" + countryEntity.getCode());
    }

    @Override
    public final void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String str) {
        ((CountryIndexViewHolder) viewHolder).tvIndex.setText(str);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.boba_adapter_item_country, viewGroup, false);
        CountryCodeViewHolder countryCodeViewHolder = new CountryCodeViewHolder(inflate);
        countryCodeViewHolder.tvName = (TextView) inflate.findViewById(R.id.tv_name);
        countryCodeViewHolder.tvCode = (TextView) inflate.findViewById(R.id.tv_code);
        return countryCodeViewHolder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(R.layout.boba_adapter_item_country_index, viewGroup, false);
        CountryIndexViewHolder countryIndexViewHolder = new CountryIndexViewHolder(inflate);
        countryIndexViewHolder.tvIndex = (TextView) inflate.findViewById(R.id.tv_index);
        return countryIndexViewHolder;
    }
}

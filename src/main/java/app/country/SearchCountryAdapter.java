/*
 * Shows a filterable list of country names for the search fragment. The constructor copies the
 * fragment's countries into the adapter's own list, which getItemCount and onBindViewHolder read.
 * Each call to getFilter returns a new CountryFilter built on this adapter, and every row gets an
 * IndexedClickListener built from the adapter and its holder.
 */
package app.country;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.CountryFilter;
import app.gift.select.IndexedClickListener;

import com.aldavia.boba.R;
import com.aldavia.boba.user.country.SearchCountryFragment;
import com.aldavia.boba.user.country.bean.CountryEntity;

import java.util.ArrayList;

public final class SearchCountryAdapter extends RecyclerView.Adapter<SearchResultViewHolder> implements Filterable {

    public final SearchCountryFragment fragment;
    /**
     * The adapter's own copy, so later changes to the fragment's list do not reach this adapter.
     */
    public final ArrayList countries = new ArrayList();

    public SearchCountryAdapter(SearchCountryFragment searchCountryFragment) {
        this.fragment = searchCountryFragment;
        ArrayList arrayList = countries;
        arrayList.clear();
        // If the fragment's country list is null, addAll throws NullPointerException.
        arrayList.addAll(searchCountryFragment.countries);
    }

    @Override
    public final Filter getFilter() {
        return new CountryFilter(this);
    }

    @Override
    public final int getItemCount() {
        return countries.size();
    }

    @Override
    public final void onBindViewHolder(SearchResultViewHolder searchResultViewHolder, int i) {
        searchResultViewHolder.tvName.setText(((CountryEntity) countries.get(i)).getName());
    }

    @Override
    public final SearchResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        SearchResultViewHolder searchResultViewHolder = new SearchResultViewHolder(LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.boba_adapter_item_country, viewGroup, false));
        // Only the name view is bound, although the row reuses the layout that CountryAdapter also
        // fills with a code.
        searchResultViewHolder.tvName = (TextView) searchResultViewHolder.itemView.findViewById(R.id.tv_name);
        searchResultViewHolder.itemView.setOnClickListener(new IndexedClickListener(3, this, searchResultViewHolder));
        return searchResultViewHolder;
    }
}

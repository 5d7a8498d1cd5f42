package app.filter;

import android.view.View;
import android.widget.Filter;

import app.country.SearchCountryAdapter;

import com.aldavia.boba.user.country.SearchCountryFragment;
import com.aldavia.boba.user.country.bean.CountryEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Filters the search fragment's countries by the query (lower case): a country matches when its
 * name, in lower case, or its dialing code contains it. The matches replace the adapter's rows, and
 * the no-result text shows when there are none.
 */
public final class CountryFilter extends Filter {
    public final SearchCountryAdapter adapter;

    public CountryFilter(SearchCountryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString();
        ArrayList<Object> matches = new ArrayList<>();
        ArrayList countries = adapter.fragment.countries;
        if (countries != null) {
            for (Object item : countries) {
                CountryEntity country = (CountryEntity) item;
                String name = country.getName() == null ? "" : country.getName().toLowerCase(Locale.ROOT);
                String code = country.getCode() == null ? "" : country.getCode();
                if (name.contains(query) || code.contains(query)) {
                    matches.add(country);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.countries.clear();
        if (results.values != null) {
            adapter.countries.addAll((ArrayList) results.values);
        }
        adapter.notifyDataSetChanged();
        SearchCountryFragment fragment = adapter.fragment;
        if (fragment.noResultView != null) {
            fragment.noResultView.setVisibility(adapter.countries.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Fragment that inflates a result list and a no-result text and filters a country adapter by
 * query. Until countries is set, a query is lowercased and kept in pendingQuery and no filtering
 * happens. Once countries is non-null, a non-empty query is lowercased and passed to a new
 * CountryFilter over the adapter.
 */
package com.aldavia.boba.user.country;

import app.filter.CountryFilter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavia.boba.R;

import app.country.SearchCountryAdapter;

import java.util.ArrayList;

public class SearchCountryFragment extends Fragment {

  public ArrayList countries;
  public SearchCountryAdapter adapter;
  public RecyclerView recyclerView;
  public TextView noResultView;
  public String pendingQuery;


  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search_city, container, false);
    noResultView = view.findViewById(R.id.tv_no_result);
    recyclerView = view.findViewById(R.id.recy);

    return view;
  }

  public final void filterCountries(String query) {
    if (countries == null) {
      pendingQuery = query.toLowerCase();
    } else if (!TextUtils.isEmpty(query)) {
      new CountryFilter(adapter).filter(query.toLowerCase());
    }
  }
}

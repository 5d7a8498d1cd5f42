/*
 * Connects the country picker screen to its lists. A content click writes the chosen country's
 * name and code into the activity's own intent and finishes with that intent as the result. The
 * indexing callback builds the search fragment's list from the activity's hot countries. The two
 * callbacks share only the activity reference.
 */
package app.country;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.aldavia.boba.common.indexablerv.IndexingListener;
import com.aldavia.boba.common.indexablerv.OnItemContentClickListener;

import com.aldavia.boba.user.country.SearchCountryFragment;
import com.aldavia.boba.user.country.SelectCountryActivity;
import com.aldavia.boba.user.country.bean.CountryEntity;

public final class CountrySelectCallback implements IndexingListener, OnItemContentClickListener {

    public final SelectCountryActivity activity;

    public CountrySelectCallback(SelectCountryActivity selectCountryActivity) {
        this.activity = selectCountryActivity;
    }

    // Only clicks at a non-negative position return the chosen country to the caller.
    @Override
    public final void onItemClick(int position, Object obj) {
        CountryEntity countryEntity = (CountryEntity) obj;
        SelectCountryActivity selectCountryActivity = this.activity;
        if (position < 0) {
            return;
        }
        Intent intent = selectCountryActivity.getIntent();
        // The extras go onto the intent that started this activity, so any extras it already
        // carried are returned along with them.
        intent.putExtra("countryName", countryEntity.name);
        intent.putExtra("countryPhoneCode", countryEntity.getCode());
        // The result must be set before finish, or the caller does not receive code 257 and the
        // extras.
        selectCountryActivity.setResult(257, intent);
        selectCountryActivity.finish();
    }

    @Override
    public final void onIndexed() {
        SelectCountryActivity selectCountryActivity = this.activity;
        SearchCountryFragment searchCountryFragment = selectCountryActivity.searchFragment;
        // Assigned before the adapter is built, because the adapter's constructor copies this list
        // only once.
        searchCountryFragment.countries = selectCountryActivity.hotCountries;
        searchCountryFragment.adapter = new SearchCountryAdapter(searchCountryFragment);
        searchCountryFragment.recyclerView.setLayoutManager(new LinearLayoutManager(searchCountryFragment.getActivity()));
        searchCountryFragment.recyclerView.setHasFixedSize(true);
        searchCountryFragment.recyclerView.setAdapter(searchCountryFragment.adapter);
        if (searchCountryFragment.pendingQuery != null) {
            searchCountryFragment.adapter.getFilter().filter(searchCountryFragment.pendingQuery);
        }
        // The progress view hides only after the adapter is in place.
        selectCountryActivity.progressView.setVisibility(View.GONE);
    }
}

package app.gift.select;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.country.SearchCountryAdapter;

import com.aldavia.boba.user.country.bean.CountryEntity;

/**
 * A row click told apart by its kind: 3 a country in the country picker's search results, which
 * picks it as a row of the full list does (result 257 with its name and dialing code).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final RecyclerView.ViewHolder holder;

    public IndexedClickListener(int kind, Object owner, RecyclerView.ViewHolder holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (kind != 3) {
            return;
        }
        SearchCountryAdapter adapter = (SearchCountryAdapter) owner;
        int position = holder.getAdapterPosition();
        Activity activity = adapter.fragment.getActivity();
        if (position < 0 || position >= adapter.countries.size() || activity == null) {
            return;
        }
        CountryEntity country = (CountryEntity) adapter.countries.get(position);
        Intent intent = activity.getIntent();
        intent.putExtra("countryName", country.name);
        intent.putExtra("countryPhoneCode", country.getCode());
        activity.setResult(257, intent);
        activity.finish();
    }
}

/*
 * Screen for choosing a country from an indexable list. A search fragment sits over the list and
 * starts hidden. onCreate sets up the views and configures the index helper with a comparator and,
 * if one exists, the session holder. It then attaches the CountryAdapter and asks the user model
 * to load the full and hot lists through two callbacks that hold this activity. buildCountryList
 * turns the loaded infos into list rows named in the app's language. Pressing back first closes
 * the search and only then leaves the screen.
 */
package com.aldavia.boba.user.country;

import app.compat2.SwitchDispatcher;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.ScreenInputListener;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.context.AppContextHolder;

import com.aldavia.boba.R;
import com.aldavia.boba.app.BobaBaseActivity;
import com.aldavia.boba.common.indexablerv.IndexableLayout;
import com.aldavia.boba.common.toolbar.TextTitleBarView;
import com.aldavia.boba.user.country.bean.CountryDataSource;
import com.aldavia.boba.user.country.bean.CountryEntity;
import com.garlerix.model.Models;
import com.garlerix.model.UserModel;

import app.country.CountryAdapter;
import app.country.CountrySelectCallback;
import app.country.CountryListCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import util.LocaleUtils;
import app.sort2.IndexableHelper;
import app.sort2.ComparatorHolder;
import session.SessionHolder;

public class SelectCountryActivity extends BobaBaseActivity {
	public SearchCountryFragment searchFragment;
	public IndexableLayout indexableLayout;
	public SearchView searchView;
	public static final int DEFAULT_MODE = 0;

	/**
	 * The final modifier only fixes the list references, and the contents can still be added to or
	 * cleared in place.
	 */
	final public ArrayList<CountryEntity> hotCountries = new ArrayList<>();
	final public ArrayList<CountryEntity> allCountries = new ArrayList<>();
	public CountryAdapter adapter;
	public FrameLayout progressView;

	/**
	 * Picks one localized name per country by comparing the app locale. Locale.CHINA takes zh_CN,
	 * Locale.TAIWAN takes zh_TW, and ENGLISH or US takes en_US. Every other locale also gets
	 * zh_TW. A null input returns an empty list. Any exception is logged, and the rows added
	 * before it are returned.
	 */
	public static ArrayList<CountryEntity> buildCountryList(List<UserModel.CountryInfo> countryInfos) {
		ArrayList<CountryEntity> list = new ArrayList<>();
		ArrayList<CountryDataSource> datas = new ArrayList<>();

		if (countryInfos != null) {
			try {
				Log.d("SelectCountryActivity", LocaleUtils.getAppLocale(AppContextHolder.getAppContext()).toString());
				if (LocaleUtils.getAppLocale(AppContextHolder.getAppContext()).equals(Locale.CHINA)) {
					for (UserModel.CountryInfo countryInfo : countryInfos) {
						datas.add(
								new CountryDataSource(countryInfo.getMobilePrefix(), countryInfo.getZh_CN()));
					}
				} else if (LocaleUtils.getAppLocale(AppContextHolder.getAppContext()).equals(Locale.TAIWAN)) {
					for (UserModel.CountryInfo countryInfo : countryInfos) {
						datas.add(
								new CountryDataSource(countryInfo.getMobilePrefix(), countryInfo.getZh_TW()));
					}
				} else if (LocaleUtils.getAppLocale(AppContextHolder.getAppContext()).equals(Locale.ENGLISH)
						|| LocaleUtils.getAppLocale(AppContextHolder.getAppContext()).equals(Locale.US)) {
					for (UserModel.CountryInfo countryInfo : countryInfos) {
						datas.add(
								new CountryDataSource(countryInfo.getMobilePrefix(), countryInfo.getEn_US()));
					}
				} else {
					for (UserModel.CountryInfo countryInfo : countryInfos) {
						datas.add(
								new CountryDataSource(countryInfo.getMobilePrefix(), countryInfo.getZh_TW()));
					}
				}
				// The chosen localized name always travels in the zh field, so each entity's name
				// is that name and its code is the mobile prefix.
				for (CountryDataSource countryDataSource : datas) {
					CountryEntity countryEntity = new CountryEntity();
					countryEntity.setName(countryDataSource.zh);
					// Appending an empty string turns a null prefix into the text "null" instead
					// of a null code.
					countryEntity.setCode(countryDataSource.code + "");
					list.add(countryEntity);
				}
				Log.d("SelectCountryActivity", "List size: " + list.size());
			} catch (Exception e) {
				Log.d("initCountryData", e.getMessage());
			}
		}
		return list;
	}

	@Override
	public final void onBackPressed() {
		// While the search fragment is visible, back clears the query without submitting it and
		// hides the fragment. A later back then goes through the default handling.
		if(!searchFragment.isHidden()){
			searchView.setQuery(null, false);
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();// Transaction
			transaction.hide(searchFragment);
			transaction.commit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_country);

		// The cast needs the layout's search_fragment to be a SearchCountryFragment. Any other
		// type throws ClassCastException here.
		searchFragment = (SearchCountryFragment) getSupportFragmentManager().findFragmentById(R.id.search_fragment);
		indexableLayout = findViewById(R.id.indexableLayout);
		searchView = findViewById(R.id.searchview);
		progressView = findViewById(R.id.progress);
		((TextTitleBarView) findViewById(R.id.title_bar)).setTitle(
				getString(R.string.boba_select_country_title));
		indexableLayout.setLayoutManager(new LinearLayoutManager(this));
		// Both the comparator and the optional session holder are placed in the config before it
		// is handed to IndexableHelper.init.
		IndexableHelper.Config helper = new IndexableHelper.Config();
		helper.comparator = new ComparatorHolder();
		SessionHolder sessionHolder = SessionHolder.getInstance(this);
		if (sessionHolder != null) {
			// Add the holder to the helper's list once, creating the list on first use
			ArrayList holders = (ArrayList) helper.dictionaries;
			if (holders == null) {
				ArrayList newHolders = new ArrayList<>();
				helper.dictionaries = newHolders;
				newHolders.add(sessionHolder);
			} else if (!holders.contains(sessionHolder)) {
				((ArrayList) helper.dictionaries).add(sessionHolder);
			}
		}
		IndexableHelper.init(helper);
		indexableLayout.setCompareMode(DEFAULT_MODE);

		/**
		 * Init Adapter
		 */
		adapter = new CountryAdapter();
		adapter.inflater = LayoutInflater.from(this);
		indexableLayout.setAdapter(adapter);

		/**
		 * Load Country data
		 */
		CountryListCallback countryListCallback = new CountryListCallback(this, 0);
		CountryListCallback hotListCallback = new CountryListCallback(this, 1);
		Models.INSTANCE.getUserModel().loadCountryWithHotList(countryListCallback, hotListCallback);

		indexableLayout.initIndex();

		// Each click listener is assigned to the adapter field and is followed by a change notice
		// on the adapter's observable.
		adapter.contentClickListener = new CountrySelectCallback(this);
		adapter.observable.notifyChanged(2);

		adapter.titleClickListener = new SwitchDispatcher(28);
		adapter.observable.notifyChanged(1);

		/**
		 * SearchFragment用于搜索
		 */
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The search fragment comes from the layout and so exists from the start. It is hidden
		// here, and onBackPressed tests that same hidden state.
		FragmentTransaction transaction = fragmentManager.beginTransaction();// Transaction
		transaction.hide(searchFragment);
		transaction.commit();
		// Query text events go to a ScreenInputListener that holds this activity.
		searchView.setOnQueryTextListener(new ScreenInputListener(this, 3));

	}
}

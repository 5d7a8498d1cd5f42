/*
 * Shows the list of countries for the user to pick from, each row bound by a CountrySelectAdapter
 * set up for the app's current locale. onCreate builds the screen in a fixed order: content view
 * from the lazily made binding, then the title bar, then the RecyclerView with its adapter, layout
 * manager and spacing, then the row binder registration, then an observer on the
 * CountryViewModel's countries, and last the load request. updateCountryList swaps the adapter's
 * items and redraws them.
 */
package com.aldavia.boba.user.country

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.AppContextHolder
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import app.ui.holder.CountrySelectAdapter
import galberen.CountryErrorCallback
import galberen.CountryListCallback
import galberen.CountryViewModel
import app.adapter.SearchListBinding
import app.country.CountrySelectedInitializer
import app.ui.GridItemDecoration
import app.locale.LanguageOption
import com.drakeet.multitype.MultiTypeAdapter
import util.LocaleUtils
import app.syvinex.callbacks.FragmentLiveDataObserver
import app.util.recycler.getEightDpPx
import java.util.Locale

class CountrySelectedActivity : BaseActivity() {
    /** Built on first use by CountrySelectedInitializer over activity_country_selected. */
    val bindingDelegate = lazy(CountrySelectedInitializer(this, 0))
    /**
     * Each read goes through the lazy delegate, so the first use (setContentView below) creates
     * the binding and later reads return that same object. The cast fails if the initializer
     * yields another type.
     */
    private val binding get() = bindingDelegate.value as SearchListBinding
    /**
     * Got from ViewModelProvider with the activity as owner, so the same CountryViewModel comes
     * back across configuration changes.
     */
    private val countryViewModel by lazy { ViewModelProvider(this)[CountryViewModel::class.java] }
    private lateinit var recycleViewAdapter: MultiTypeAdapter
    private var countries: List<UserModel.CountryInfo>? = null
    /** The list the search shows: all countries, or those matching the query. */
    var searchList: List<UserModel.CountryInfo>? = null
    companion object { const val DEFAULT_INDEX = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before the other view setup, because it forces the binding into existence
        // and every binding access below works on the same views.
        setContentView(binding.rootLayout)
        intent.getStringExtra("USER_ID")
        binding.titleBar.setTitle(getString(R.string.boba_select_country_title)).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }
        })

        val itemDecoration = resources.getDimensionPixelOffset(R.dimen.user_item_padding)
        recycleViewAdapter = MultiTypeAdapter() // 普通列表适配器
        val showLinearLayout = LinearLayoutManager(this)
        showLinearLayout.orientation = LinearLayoutManager.VERTICAL

        binding.recyclerView.adapter = recycleViewAdapter // 适配器
        binding.recyclerView.layoutManager = showLinearLayout // 布局管理器
        binding.recyclerView.addItemDecoration(GridItemDecoration(itemDecoration, getEightDpPx<Int>()))

        //分别注入每个子项Item的处理类
        val currentLocale = LocaleUtils.getAppLocale(AppContextHolder.appContext)
        // when compares with equals, so only exact language and country pairs match. zh_CN gives
        // the Chinese code, zh_TW the Taiwan code and en_US English, while anything else, such as
        // zh_HK or en_GB, gets the Taiwan code.
        when (currentLocale) {
            Locale.CHINA -> recycleViewAdapter.register(UserModel.CountryInfo::class.java, CountrySelectAdapter(LanguageOption.CHINESE.code))
            Locale.TAIWAN -> recycleViewAdapter.register(UserModel.CountryInfo::class.java, CountrySelectAdapter(LanguageOption.TAIWAN.code))
            Locale.US -> recycleViewAdapter.register(UserModel.CountryInfo::class.java, CountrySelectAdapter(LanguageOption.ENGLISH.code))
            else -> recycleViewAdapter.register(UserModel.CountryInfo::class.java, CountrySelectAdapter(LanguageOption.TAIWAN.code))
        }

        // The observer is attached before the load starts and tied to this activity's lifecycle.
        // The success callback below is handed this same ViewModel, and failures go to
        // CountryErrorCallback instead.
        countryViewModel.countries.observe(this, FragmentLiveDataObserver(this, 9))
        Models.userModel.loadCountryList(CountryListCallback(countryViewModel), CountryErrorCallback)
    }

    /**
     * Replaces the whole list and redraws every row; an empty list leaves the RecyclerView blank.
     * Each element is bound by the only type registered, CountryInfo.
     */
    fun updateCountryList(data: List<UserModel.CountryInfo>) {
        recycleViewAdapter.items = data
        recycleViewAdapter.notifyDataSetChanged()
    }
}

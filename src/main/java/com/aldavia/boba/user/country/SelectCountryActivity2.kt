/*
 * Shows an indexed, clickable list of countries built from IsoCountryMap, with a header group of
 * four fixed entries and a search fragment. onCreate sets everything up in order: it configures an
 * h_2 helper, fills SimpleCountryAdapter with CountryEntity2 objects, attaches listeners, builds
 * the GiftGroup header and runs the a_2 j/g sequence on the search fragment. onBackPressed and
 * update dereference searchFragment, searchView and hotCityAdapter with !!, so they depend on
 * onCreate having assigned them.
 */
package com.aldavia.boba.user.country

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import views.ViewFinder
import com.android.billingclient.api.ListenerOrObsLogger
import com.bumptech.glide.h_2
import com.aldavia.boba.R
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.bean.ISOModel
import com.aldavia.boba.common.indexablerv.IndexableLayout
import com.aldavia.boba.user.country.bean.CountryDataSource
import com.aldavia.boba.user.country.bean.CountryEntity2
import app.country.CountryClickCallbacks
import app.country.SimpleCountryAdapter
import databinding.SearchQueryListener
import databinding.SelectCountryBinding
import app.gift.select.GiftGroup
import listener.ItemLongClickListener
import res.ResourceStrings
import session.SessionHolder
import app.sort2.ComparatorHolder
import app.sort2.IndexableHelper
import tv.danmaku.android.log.BLog
import app.util.toast.IsoCountryMap
import java.util.Locale

class SelectCountryActivity2 : InjectActivity() {

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val binding: SelectCountryBinding by lazy { SelectCountryBinding.inflate(layoutInflater) }
    /**
     * Assigned near the end of onCreate; update() uses it with !! and throws if it is called
     * before then.
     */
    @JvmField
    var hotCityAdapter: GiftGroup? = null
    @JvmField
    var searchView: SearchView? = null
    @JvmField
    var progressView: FrameLayout? = null

    /**
     * The cast allows null, but onCreate and onBackPressed use !! and throw if the layout has no
     * such fragment.
     */
    @JvmField
    var searchFragment: SearchCountryFragment? = null

    override fun onBackPressed() {
        // While the search fragment is not hidden, back calls l(null) on the search view and runs
        // j and g on a new a_2 for that fragment instead of leaving. Only a hidden fragment lets
        // the default back behaviour run.
        if (!searchFragment!!.isHidden) {
            searchView!!.l(null)
            val fragm: a_2 = a_2(supportFragmentManager)
            fragm.j(searchFragment!!)
            fragm.g(false)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        searchFragment = supportFragmentManager.v(R.id.search_fragment) as SearchCountryFragment?
        val indexableLayout = findViewById<View>(R.id.indexableLayout) as IndexableLayout
        searchView = findViewById<View>(R.id.searchview) as SearchView
        progressView = findViewById<View>(R.id.progress) as FrameLayout

        binding.titleBar.titleView.setText(getString(R.string.boba_select_country_title))
        binding.titleBar.rightView.setText(getString(R.string.boba_restore_default_title))
        binding.titleBar.setOnTitleBarListener(ListenerOrObsLogger(this, 4))

        indexableLayout.setLayoutManager(LinearLayoutManager(this))

        // Both b and c are filled before IndexableHelper.configure below receives this helper.
        val helper = h_2(15, '\u0000')
        helper.b = ComparatorHolder()

        // The current region becomes an extra index entry, added only once
        val currentMccIso = SessionHolder.obtain(this)
        if (currentMccIso != null) {
            // When c is null, a new list holding only this value is assigned; otherwise the value
            // is appended only if the list does not already contain it.
            val extraIndexes = helper.c as ArrayList<Any>?
            if (extraIndexes == null) {
                val localArrayList = ArrayList<Any>()
                helper.c = localArrayList
                localArrayList.add(currentMccIso)
            } else if (!extraIndexes.contains(currentMccIso)) {
                (helper.c as ArrayList<Any>).add(currentMccIso)
            }
        }

        IndexableHelper.configure(helper)
        indexableLayout.setCompareMode(0)

        val adapter2 = SimpleCountryAdapter()
        adapter2.inflater = LayoutInflater.from(this)
        indexableLayout.setAdapter(adapter2)

        val objects: ArrayList<CountryEntity2> = ArrayList<CountryEntity2>()
        val models: ArrayList<CountryDataSource> = ArrayList<CountryDataSource>()

        // Two passes: each ISOModel is copied into a CountryDataSource, then each of those into a
        // CountryEntity2. A null map value throws at the !!.
        val isoMap = IsoCountryMap.isoMap
        for (key in isoMap.keys) {
            val isoModel = isoMap[key] as ISOModel?
            val dataSource = CountryDataSource()
            dataSource.country = isoModel!!.country
            // zh gets the same country value, and zh is what becomes the entity name below.
            dataSource.zh = isoModel.country
            dataSource.country_code = isoModel.country_code
            dataSource.iso = isoModel.iso
            dataSource.mcc = isoModel.mcc
            dataSource.mnc = isoModel.mnc
            dataSource.network = isoModel.network
            models.add(dataSource)
        }
        for (m in models) {
            val entity = CountryEntity2()
            entity.setName(m.zh)
            entity.setCode("" + m.code)
            entity.country = m.country
            entity.country_code = m.country_code
            // Uses the default locale, so iso "us" becomes "US".
            entity.iso = m.iso.uppercase(Locale.getDefault())
            entity.mcc = m.mcc
            entity.mnc = m.mnc
            entity.network = m.network
            objects.add(entity)
        }

        adapter2.contentClickListener = CountryClickCallbacks(this)
        // The entity list is assigned before the observable and the layout are refreshed.
        adapter2.datas = objects
        val observable = adapter2.observable
        observable.notifyDataChanged()
        indexableLayout.refresh()

        // Each listener assignment is followed by its own notifyListenerChanged call, with a
        // different argument each time.
        adapter2.titleClickListener = CountryClickCallbacks(this)
        observable.notifyListenerChanged(2)
        adapter2.longClickListener = ItemLongClickListener(29)
        observable.notifyListenerChanged(1)

        val list = ArrayList<CountryEntity2>()
        val hotArea: String = ResourceStrings.getString(R.string.text_hot)
        val hotCity: String = ResourceStrings.getString(R.string.text_hot_city)

        // These four fixed entries and the two resource strings make up the GiftGroup header kept
        // in hotCityAdapter.
        list.add(CountryEntity2("杭州市"))
        list.add(CountryEntity2("北京市"))
        list.add(CountryEntity2("上海市"))
        list.add(CountryEntity2("广州市"))
        hotCityAdapter = GiftGroup(adapter2, hotArea, hotCity, list)

        // Runs the same a_2 j and g sequence on the search fragment as onBackPressed does while
        // that fragment is showing.
        val fragv: a_2 = a_2(supportFragmentManager)
        fragv.j(searchFragment!!)
        fragv.g(false)

        searchView!!.setOnQueryTextListener(SearchQueryListener(this, 10))
    }

    /**
     * Appends the four fixed entries again to hotCityAdapter and then shows a short toast. For
     * each entry, it reads the member count n before calling getGroupMember, then gives the new
     * member title 1 and the entry as data. If n > 0, the member at index n-1 goes to
     * onPreviousAdd and the parent adapter is notified; for example, with 3 members it is index 2.
     * An empty group sends no notification.
     */
    fun update(home2_classify: View?) {
        val hotCityList: ArrayList<CountryEntity2> = ArrayList<CountryEntity2>()
        hotCityList.add(CountryEntity2("杭州市"))
        hotCityList.add(CountryEntity2("北京市"))
        hotCityList.add(CountryEntity2("上海市"))
        hotCityList.add(CountryEntity2("广州市"))

        val headerAdapter = hotCityAdapter!!
        for (s in 0 until hotCityList.size) {
            val data = hotCityList.get(s)
            val groupMembers = headerAdapter.groupMembers
            var position: Int = groupMembers.size
            val model = headerAdapter.getGroupMember()
            model.title = 1
            model.data = data
            // Only notified when an earlier member exists to follow
            if (position > 0) {
                position--
                val previousModel = groupMembers.get(position)
                headerAdapter.observable.onPreviousAdd(previousModel, model)
                headerAdapter.parentAdapter.notifyChanged()
            }
        }

        if (!"更新数据".isBlank()) {
            // A failure to show the toast is caught and logged as a warning rather than thrown.
            try {
                Toast.makeText(ViewFinder.appContext(), "更新数据", Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                BLog.w("showToast fail", e)
            }
        }
    }
}

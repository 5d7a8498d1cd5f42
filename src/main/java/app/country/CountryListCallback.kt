/*
 * Acts as a one-argument callback for SelectCountryActivity, with its behaviour fixed by the id
 * given at construction. For id 0 it refills the activity's two country lists from the loaded data
 * and gives hotCountries to the adapter. It then builds a GiftGroup header over allCountries and
 * splices the header's items into the front of the indexable layout's inner adapter. Any other id
 * only logs a failure message built from the param.
 */
package app.country

import app.config.AppContext
import app.gift.select.GiftGroup
import com.aldavia.boba.R
import com.aldavia.boba.common.indexablerv.EntityWrapper
import com.aldavia.boba.user.country.SelectCountryActivity
import com.garlerix.model.UserModel
import tv.danmaku.android.log.BLog

internal class CountryListCallback(
    private val activity: SelectCountryActivity,
    private val id: Int
) : (Any?) -> Unit {
    /**
     * id 0 expects a HotCountryList. Any other id expects an error String and only logs it.
     */
    override fun invoke(param: Any?) {
        when (id) {
        0 -> {
            // A param of any other type makes this cast throw ClassCastException.
            val hotCountries = param as UserModel.HotCountryList
            with(activity) {
                allCountries.apply {
                    // Clearing before adding makes a repeated load replace the list rather than
                    // append to it; allCountries comes from hotList and hotCountries from list.
                    clear()
                    addAll(SelectCountryActivity.buildCountryList(hotCountries.hotList))
                }
                activity.hotCountries.apply {
                    clear()
                    addAll(SelectCountryActivity.buildCountryList(hotCountries.list))
                }
                with(adapter) {
                    contentClickListener = CountrySelectCallback(activity)
                    datas = activity.hotCountries
                    // The adapter is notified only after its click listener and data are both set.
                    observable.notifyDataChanged()
                }
                val hotTitle = AppContext.app.applicationContext.resources.getString(R.string.text_hot)
                val hotCityTitle = AppContext.app.applicationContext.resources.getString(R.string.text_hot_city)
                // The header is built over allCountries with the two localized title strings.
                val header = GiftGroup(
                    adapter,
                    hotTitle,
                    hotCityTitle,
                    allCountries
                )
                val headerItems = header.items
                header.itemClickListener = CountrySelectCallback(activity)

                // Attach the header section to the indexable layout and its inner adapter
                val layout = indexableLayout
                // Registering both observers lets later header changes reach the layout's data
                // observer and index bar.
                header.dataObservable.registerObserver(layout.dataObserver)
                header.indexObservable.registerObserver(layout.indexBarObserver)
                val realAdapter = layout.realAdapter
                val adapterHeaderItems = realAdapter.headerItems
                for (item in headerItems) {
                    val entry = item as EntityWrapper
                    // Items whose itemType is Int.MAX_VALUE are set to 1 before insertion, and
                    // other types are kept.
                    if (entry.itemType == Int.MAX_VALUE) {
                        entry.itemType = 1
                    }
                }
                // Inserting at index 0 puts the header items ahead of any existing entries.
                adapterHeaderItems.addAll(0, headerItems)
                val adapterItems = realAdapter.items
                for (item in headerItems) {
                    val entry = item as EntityWrapper
                    if (entry.itemType == Int.MAX_VALUE) {
                        entry.itemType = 1
                    }
                }
                adapterItems.addAll(0, headerItems)
                // The header adapter is stored under key 1, the same value given to the retagged
                // items.
                realAdapter.headerAdapters.put(1, header)
                // A full refresh lets the inner adapter pick up the inserted items.
                realAdapter.notifyDataSetChanged()
            }
            null
        }

        else -> {
            // A param that is not a String makes this cast throw.
            val message = "Load country fail!".plus(param as String)
            BLog.d(activity.tag, message, null)
            null
        }
        }
    }
}

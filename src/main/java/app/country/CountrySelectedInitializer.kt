/*
 * Creates one of two values for CountrySelectedActivity, chosen by the id given at construction.
 * Id 0 inflates the country selection layout without a parent. It then looks up the list, the
 * search view and the title bar in that layout and wraps them, with the root, in a
 * SearchListBinding. Any other id returns CountryViewModel from a ViewModelProvider scoped to the
 * activity.
 */
package app.country

import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SearchListBinding
import views.ViewFinder
import com.hjq.bar.TitleBar
import com.aldavia.boba.R
import com.aldavia.boba.user.country.CountrySelectedActivity
import galberen.CountryViewModel

internal class CountrySelectedInitializer(
    private val activity: CountrySelectedActivity,
    private val id: Int
) : Function0<Any> {
    override fun invoke(): Any = when (id) {
        0 -> {
            val root = activity.layoutInflater.inflate(
                R.layout.activity_country_selected,
                null,
                false
            )
            val recyclerView = ViewFinder.findChildViewById(R.id.activity_country_item_rv, root) as RecyclerView?
            val searchView = recyclerView?.let { ViewFinder.findChildViewById(R.id.activity_country_search, root) as SearchView? }
            val titleBar = searchView?.let { ViewFinder.findChildViewById(R.id.activity_country_title_bar, root) as TitleBar? }
            if (recyclerView != null && searchView != null && titleBar != null) {
                SearchListBinding(
                    root as ConstraintLayout,
                    recyclerView,
                    searchView,
                    titleBar
                )
            } else {
                // Report the first view that could not be found
                val missingId = when {
                    recyclerView == null -> R.id.activity_country_item_rv
                    searchView == null -> R.id.activity_country_search
                    else -> R.id.activity_country_title_bar
                }
                // The full resource name from getResourceName goes into the exception message.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(missingId))
                )
            }
        }

        else -> ViewModelProvider(activity).get(CountryViewModel::class.java)
    }
}

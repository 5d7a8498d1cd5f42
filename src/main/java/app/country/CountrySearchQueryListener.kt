/*
 * Filters a fixed country list as the search text changes and pushes the result to
 * CountrySelectedActivity. Null or empty text restores the full list, and any other text keeps
 * only the countries that CountryNameMatcher accepts.
 */
package app.country

import androidx.appcompat.widget.SearchView
import com.aldavia.boba.user.country.CountrySelectedActivity
import com.garlerix.model.UserModel

internal class CountrySearchQueryListener(
    private val activity: CountrySelectedActivity,
    private val countries: List<UserModel.CountryInfo>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String?): Boolean {
        if (newText.isNullOrEmpty()) {
            activity.searchList = countries
            activity.updateCountryList(countries)
        } else {
            val filtered = countries
                .asSequence()
                .filter(CountryNameMatcher(newText))
                .toList()
            activity.searchList = filtered
            // An empty result only updates searchList, so the shown list keeps its previous
            // contents.
            if (filtered.isNotEmpty()) {
                activity.updateCountryList(filtered)
            }
        }
        // Returning false from both methods leaves the SearchView's default handling in place.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean = false
}

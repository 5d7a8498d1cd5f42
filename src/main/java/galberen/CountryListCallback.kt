/*
 * Stores the loaded country list in the view model and logs its second entry, or null if there is
 * none.
 */
package galberen

import android.util.Log
import com.garlerix.model.UserModel

class CountryListCallback(
    private val viewModel: CountryViewModel
) : Function1<List<UserModel.CountryInfo>, Unit> {
    override fun invoke(list: List<UserModel.CountryInfo>) {
        viewModel.countries.value = list
        Log.d("LoadAllCountry", list.getOrNull(1).toString())
    }
}

/*
 * Binds one country row of a selection list. The row text follows the adapter's language code, a
 * check icon marks the logged-in user's country, and a row click hands the item and its shown name
 * to a ClickDispatcher. The superclass is always given 1 and false.
 */
package app.ui.holder

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.pk.create.ClickDispatcher
import app.locale.LanguageOption
import app.adapter.AdapterDelegate
import com.aldavia.boba.R
import com.garlerix.model.UserModel
import com.garlerix.model.Models

class CountrySelectAdapter(val language: Int) : AdapterDelegate<UserModel.CountryInfo, CountryViewHolder>(1, false) {

    override fun onBindViewHolder(holder: CountryViewHolder, item: UserModel.CountryInfo) {
        var curCountry = ""
        item as UserModel.CountryInfo
        // Without a logged user the icon visibility is not set here; with one, a null countryName
        // counts as an empty string.
        Models.userModel.loggedUser?.let {
            curCountry = it.countryName ?: ""
            Log.d("curCountry", "ID ==> $curCountry")
            Log.d("curCountry", "ID ==> ${Models.userModel.loggedUser?.countryId}")
            // The icon shows when the user's countryName equals any of the three localized names,
            // so a user stored under the en_US name is matched whatever language the list shows.
            holder.countrySelectedIcon.visibility = when (curCountry) {
                item.zh_CN, item.zh_TW, item.en_US -> View.VISIBLE
                else -> View.GONE
            }
        }
        // Each branch sets the text and yields the same name for the listener; an unmatched code
        // yields an empty name and leaves the text unchanged.
        val countryName = when (language) {
            LanguageOption.CHINESE.code -> {
                holder.countryNameView.text = item.zh_CN
                item.zh_CN
            }

            LanguageOption.TAIWAN.code -> {
                holder.countryNameView.text = item.zh_TW
                item.zh_TW
            }

            LanguageOption.ENGLISH.code -> {
                holder.countryNameView.text = item.en_US
                item.en_US
            }
            else -> ""
        }
        holder.countryLayout.setOnClickListener(
            ClickDispatcher(
                25,
                item,
                countryName
            )
        )
    }


    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): CountryViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_country_select, parent, false)
        return CountryViewHolder(view)
    }

}

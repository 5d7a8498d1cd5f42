/*
 * Applies the search screen's LiveData updates by kind: 0 toggles the loading overlay and any
 * other kind replaces the result list. Values are cast unchecked, so the kind must match the
 * observed type.
 */
package app.family.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.home.family.FamilySearchFragment

class FamilySearchObserver(
    private val kind: Int,
    private val fragment: FamilySearchFragment
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as Boolean?
                Log.i(fragment.logTag, "loadingStatusLiveData $it")
                fragment.binding.loadingContainer.visibility =
                    if (it == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            else -> {
                val it = value as List<Any>?
                if (it != null) {
                    fragment.adapter.apply {
                        items = it
                    }.also {
                        it.notifyDataSetChanged()
                    }
                }
            }

        }
    }
}

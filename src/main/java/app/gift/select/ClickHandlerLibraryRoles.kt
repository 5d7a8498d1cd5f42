/*
 * A click listener whose type 0 case uses the indexable list's index bar to find the first row of
 * the selected letter. When that row exists and the country adapter has a listener, it resets the
 * listener's country state.
 */
package app.gift.select

import android.view.View
import app.country.CountryAdapter
import com.aldavia.boba.common.indexablerv.EntityWrapper
import com.aldavia.boba.common.indexablerv.IndexableLayout

/**
 * The type 0 that stood in ClickHandler.onClick, moved here: it reads the indexable list's
 * internals (index bar, data adapter, its rows); nothing in the program creates it.
 */
internal class ClickHandlerLibraryRoles(
    val type: Int,
    val arg1: Any?,
    val arg2: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val adapter = arg2 as CountryAdapter
                if (adapter.listener != null) {
                    val mIndexableLayout = arg1 as IndexableLayout
                    val letter: String = mIndexableLayout.indexBar.indexList.get(mIndexableLayout.indexBar.selectionPosition) as String
                    // A letter missing from the index position map gives -1, which the bounds
                    // check below rejects.
                    val pos = if (mIndexableLayout.indexBar.indexPositionMap.containsKey(letter)) mIndexableLayout.indexBar.indexPositionMap.get(
                        letter
                    ) as Int else -1
                    val datas: List<Any> = mIndexableLayout.dataAdapter.items
                    // Skips both -1 and a position past the rows, e.g. pos 12 with 10 rows.
                    if (datas.size > pos && pos >= 0) {
                        val title = (datas.get(pos) as EntityWrapper).indexTitle
                        adapter.listener.resetCountryState()
                    }
                }
            }
        }
    }
}

/*
 * Click handler for the search screen. Branch 0 clears the search input; any other value either
 * runs a search or closes the screen.
 */
package app.holder

import android.view.View

import com.aldavia.boba.app.BaseGeneralSearchActivity

class SearchClickHandler(
    private val activity: BaseGeneralSearchActivity<*>,
    private val branch: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (branch) {
            0 -> {
                activity.getBinding().searchInput.setText("")
            }

            else -> {
                val edit_text = activity.getBinding().searchInput
                val text = edit_text.text.toString()
                // An empty search box closes the activity instead of running a search on nothing.
                if (text.length == 0) {
                    activity.finish()
                } else {
                    activity.onSearch()
                }
            }
        }
    }

}

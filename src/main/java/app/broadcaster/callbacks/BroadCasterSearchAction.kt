/*
 * Handles the broadcaster search screen's events by an integer kind: a search request, a chosen
 * keyword, or an error message, each arriving as the parameter cast to String.
 */
package app.broadcaster.callbacks

import android.view.View
import android.widget.EditText
import app.titlebar.SearchTitleBar
import app.util.toast.CommonUtils
import com.aldavia.boba.home.family.broadcaster.BroadCasterSearchFragment

class BroadCasterSearchAction(
    private val fragment: BroadCasterSearchFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // Search for the given content
                val content = param as String
                fragment.search(content)
            }
            1 -> {
                // Search keyword selected
                val keyword = param as String
                // The chosen keyword is written into the title bar's EditText with the cursor
                // moved to its end before searching. The casts require the toolbar to be a
                // SearchTitleBar and its title view an EditText.
                val toolbar = fragment.getToolbar() as SearchTitleBar
                val editText = toolbar.getTitleView() as EditText
                editText.setText(keyword)
                editText.setSelection(editText.text.length)
                fragment.search(keyword)
            }
            else -> {
                // Error
                val error = param as String
                // Errors hide the loading container before the toast.
                fragment.binding.loadingContainer.visibility = View.GONE
                CommonUtils.showCommonToast(error)
            }
        }
    }
}

/*
 * Produces one of two objects for a general search screen, chosen by branch. Branch 0 builds a
 * PagedAdapter from the activity's search config; any other value inflates the search layout and
 * builds a SearchPanelBinding from its child views. The binding path looks up each required child
 * in a fixed order and returns only when every one is found; if a lookup fails, it throws
 * NullPointerException naming that view's resource. The return type is Any, so callers must cast
 * to what their branch produces.
 */
package app.holder

import app.listener.BridgeFunctionDispatcher

import views.ViewFinder

import app.adapter.SearchPanelBinding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseGeneralSearchActivity
import appkit.BaseGeneralAdapterImpl

class SearchBindingFactory(
    private val activity: BaseGeneralSearchActivity<*>,
    private val branch: Int
) : () -> Any {

    override fun invoke(): Any {
        when (branch) {
            0 -> {
                // The screen's search config loads and binds the results (its item type is the
                // activity's own, so the adapter holds it as Any?).
                @Suppress("UNCHECKED_CAST")
                val config = activity.getSearchConfig() as BaseGeneralAdapterImpl<Any?>
                // The dispatcher is created with 12 and the activity and handed to the adapter as
                // its source. ActionLambda branch 0 later invokes it with whether a loaded page is
                // empty.
                val receiver = BridgeFunctionDispatcher(12, activity)
                return PagedAdapter(config, activity, receiver)
            }

            else -> {
                // Inflated without a parent and not attached, so the caller decides where the root
                // view goes.
                val view = activity.layoutInflater.inflate(R.layout.activity_base_general_search, null, false)

                // id always holds the id being checked. When a lookup returns null, the nesting
                // exits with id still set to the missing view, and the error below names it.
                var id = R.id.clean_history_data
                val clean_history_data = ViewFinder.findChildViewById(id, view) as LinearLayout?
                if (clean_history_data != null) {

                    id = R.id.clear_search_text_img
                    val clear_search_text_img = ViewFinder.findChildViewById(id, view) as ImageView?
                    if (clear_search_text_img != null) {

                        id = R.id.contract_list_layout
                        val view2 = ViewFinder.findChildViewById(id, view) as RecyclerView?
                        if (view2 != null) {
                            id = R.id.edit_text
                            val edit = ViewFinder.findChildViewById(id, view) as EditText?
                            if (edit != null) {
                                id = R.id.history_data_fbl
                                val history_data_fbl = ViewFinder.findChildViewById(id, view) as FlexboxLayout?
                                if (history_data_fbl != null) {

                                    id = R.id.line
                                    val line: View? = ViewFinder.findChildViewById(id, view)
                                    if (line != null) {
                                        id = R.id.loading
                                        // The loading progress bar has to be present, yet it is
                                        // not one of the binding's arguments; the same holds for
                                        // the search layout checked further down.
                                        if ((ViewFinder.findChildViewById(id, view) as ProgressBar?) != null) {
                                            id = R.id.nodata_text
                                            val nodata_text = ViewFinder.findChildViewById(id, view) as TextView?
                                            if (nodata_text != null) {
                                                id = R.id.progressbar_layout
                                                val progressbar_layout = ViewFinder.findChildViewById(id, view) as LinearLayout?
                                                if (progressbar_layout != null) {
                                                    id = R.id.search
                                                    if ((ViewFinder.findChildViewById(id, view) as LinearLayout?) != null) {
                                                        id = R.id.search_click
                                                        val search_click = ViewFinder.findChildViewById(id, view) as TextView?
                                                        if (search_click != null) {
                                                            id = R.id.search_history_rl
                                                            val search_history_rl = ViewFinder.findChildViewById(id, view) as RelativeLayout?
                                                            if (search_history_rl != null) {
                                                                id = R.id.search_history_title
                                                                val search_history_title = ViewFinder.findChildViewById(id, view) as TextView?
                                                                if (search_history_title != null) {

                                                                    // The root is cast to ConstraintLayout, so a layout
                                                                    // with a different root type fails here with
                                                                    // ClassCastException after every child was found.
                                                                    return SearchPanelBinding(view as ConstraintLayout, clean_history_data, clear_search_text_img, view2, edit, history_data_fbl, line, nodata_text, progressbar_layout, search_click, search_history_rl, search_history_title)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName returns the id's full name in package:id/entry form, so a
                // missing line view is reported with a name ending in id/line.
                val missingId = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        }
    }

}

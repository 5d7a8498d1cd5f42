package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import com.google.android.flexbox.FlexboxLayout

/**
 * The views of activity_contract_search: the search box with its clear icon and cancel/search
 * button, the history panel (chips and clear-all), and the result panel (list, empty view and
 * loading view). The box is also read as searchInput and searchEdit, the result list as
 * recyclerView, the history panel as defaultContentView and searchHintView.
 */
class ContractSearchBinding(
    val root: View,
    val etSearch: EditText,
    val clearIcon: ImageView,
    val llSearchCancel: View,
    val cancelText: TextView,
    val defaultContentView: View,
    val ivHistoryContainer: FlexboxLayout,
    val tvClearAll: TextView,
    val ibClearAll: ImageView,
    val vgSearch: View,
    val ivSearchAdapter: RecyclerView,
    val emptyView: View,
    val loadingView: View,
    val tvSearch: TextView,
) {
    val searchInput: EditText get() = etSearch
    val searchEdit: EditText get() = etSearch
    val recyclerView: RecyclerView get() = ivSearchAdapter
    val searchHintView: View get() = defaultContentView

    companion object {
        /** Inflates the layout; a missing view throws with the resource name of its id. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContractSearchBinding {
            val v = inflater.inflate(R.layout.activity_contract_search, null, false)
            fun <T : View> find(id: Int): T = v.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(id))
            return ContractSearchBinding(
                v, find(R.id.et_search), find(R.id.clear_search_text_img), find(R.id.ll_search),
                find(R.id.cancel_search), find(R.id.search_history_layout), find(R.id.history_data_fbl),
                find(R.id.search_history_title), find(R.id.clean_history_data), find(R.id.search_result_ll),
                find(R.id.search_recycler_view), find(R.id.tv_no_result), find(R.id.search_loading_ll),
                find(R.id.do_search),
            )
        }
    }
}

package appkit

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garlerix.model.MainModel

/**
 * The result list of a general search screen: loads a page of items for the typed text and makes
 * and binds their rows.
 */
abstract class BaseGeneralAdapterImpl<T> : SearchConfig() {
    abstract fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun loadData(
        keyText: String,
        page: Int,
        size: Int,
        onSuccess: (MainModel.Page<T>) -> Unit,
        onFailure: (String) -> Unit
    )

    abstract fun onBindViewHolder(
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        view: View,
        position: Int,
        item: T
    )
}

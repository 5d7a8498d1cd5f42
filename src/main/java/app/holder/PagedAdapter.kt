/*
 * RecyclerView adapter that keeps its items in a MainModel.Pages and hands the creating and
 * binding of rows to the search config. Binding the last row requests the next page.
 */
package app.holder

import app.listener.BridgeFunctionDispatcher

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.garlerix.model.MainModel
import com.aldavia.boba.app.BaseGeneralSearchActivity
import appkit.BaseGeneralAdapterImpl

internal class PagedAdapter(
    @JvmField val config: BaseGeneralAdapterImpl<Any?>,
    @JvmField val activity: BaseGeneralSearchActivity<*>,
    @JvmField val source: BridgeFunctionDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pages of 30 are loaded through AdminItemListener. ActionLambda branch 0 runs on each result,
     * and errors are shown as toasts.
     */
    @JvmField val pages = MainModel.Pages(30, AdminItemListener(this), ActionLambda(this, 0), CommonToastReference)

    override fun getItemCount(): Int {

        return pages.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val local_adapter = pages
        val size = local_adapter.items.size

        // With 30 items, binding position 29 calls loadMore.
        if (size == position + 1) {
            local_adapter.loadMore()
        }
        val i = holder.itemView
        val val_item = local_adapter.items.get(position)
        config.onBindViewHolder(this, i, position, val_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return config.onCreateViewHolder(parent, viewType)
    }

}

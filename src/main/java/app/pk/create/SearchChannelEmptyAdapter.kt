/*
 * Shows the fixed empty-result view of the channel search list. Its item carries nothing to
 * display.
 */
package app.pk.create

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.ViewGroup
import app.pk.viewdata.EmptyChannelViewData
import app.util.recycler.inflateView
import com.aldavia.boba.R

class SearchChannelEmptyAdapter(viewType: Int, hasStableIds: Boolean) :
    AdapterDelegate<EmptyChannelViewData, ActionRunnable>(viewType, hasStableIds) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): ActionRunnable {
        return ActionRunnable(context.inflateView(R.layout.item_search_chanel_empty, parent, false))
    }

    /**
     * Nothing is bound here, so the row shows the layout exactly as inflated.
     */
    override fun onBindViewHolder(holder: ActionRunnable, item: EmptyChannelViewData) {

    }

}

/*
 * Binds the header row of a broadcaster list to a ChannelFilter and shows its filterName as the
 * title. The title and the action view each get a click handler through setDebouncedClick, and
 * both handlers receive this adapter, which exposes headCallback and itemCallback.
 */
package app.family.ui2

import android.content.Context
import android.view.ViewGroup
import app.broadcaster.callbacks.BroadCasterContractAction
import app.broadcaster.callbacks.BroadCasterMenuHandler
import app.chat2.CallbackLambda
import app.adapter.AdapterDelegate
import app.click.UiActionHandler
import app.ui.expand.ChannelFilter
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R

class BroadcasterHeadAdapter(val headCallback: BroadCasterMenuHandler,
                             val itemCallback: BroadCasterContractAction
) :
    AdapterDelegate<ChannelFilter, ActionRunnable>(1, false) {
    override fun onCreateViewHolder(context: Context, viewGroup: ViewGroup): ActionRunnable {
        return ActionRunnable(inflateView(context, R.layout.item_broad_caster_head, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: ActionRunnable, item: ChannelFilter) {
        val title = (item as ChannelFilter).filterName
        viewHolder.titleText.text = title
        // Only the title's handler is also given the holder; the action view's handler gets the
        // adapter alone.
        viewHolder.titleText.setDebouncedClick(UiActionHandler(29, this, viewHolder))

        viewHolder.actionView.setDebouncedClick(CallbackLambda(this, 12))

    }
}

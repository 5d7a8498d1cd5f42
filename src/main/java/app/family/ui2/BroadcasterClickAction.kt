/*
 * Row click listener that passes the broadcaster's signRecordId and accountId to the adapter's
 * onSignRecord.
 */
package app.family.ui2

import android.view.View
import app.ui.expand.BroadcastState

class BroadcasterClickAction(
    val adapter: BroadcasterListAdapter,
    val item: BroadcastState
) : (View) -> Unit {
    override fun invoke(it: View) {
        adapter.onSignRecord.invoke(item.broadcaster.signRecordId, item.broadcaster.accountId)
    }
}

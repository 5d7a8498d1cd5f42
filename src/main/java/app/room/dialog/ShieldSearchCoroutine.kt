/*
 * Runs the shield dialog's search. Debounced changes to etSearch go to ShieldTextCollector with
 * kind 0, and collect suspends until the flow ends or the coroutine is cancelled.
 */
package app.room.dialog

import app.text.spans.SwitchLambda
import app.util.recycler.textChanges
import com.aldavia.boba.room.dialog.RoomShieldDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

@OptIn(FlowPreview::class)
suspend fun CoroutineScope.shieldSearch(dialog: RoomShieldDialog) {
    dialog.etSearch
        .textChanges(true)
        .debounce { SwitchLambda(1).invoke(it) as Long }
        .collect(ShieldTextCollector(dialog, 0))
}

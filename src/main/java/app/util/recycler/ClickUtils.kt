/*
 * Wires view clicks: an indexed handler via ClickDispatcher, and a debounced handler that runs
 * only while a channel is selected.
 */
package app.util.recycler

import android.view.View
import com.garlerix.model.Models
import kotlin.jvm.internal.Ref
import ranking.ClickDispatcher

fun View.setClickWithIndex(tabIndex: Int, onClick: () -> Unit) {
    setOnClickListener(ClickDispatcher(Ref.LongRef(), tabIndex, onClick))
}

@JvmName("setClickWithIndexOn")
fun setClickWithIndex(view: View, tabIndex: Int, onClick: () -> Unit) = view.setClickWithIndex(tabIndex, onClick)

// Runs the action only while a channel is selected
fun View.setChannelClick(function: () -> Unit) {
    setDebouncedClick {
        // The channel is checked on each click, not at setup, so selecting a channel later makes
        // the view work.
        if (Models.channelModel.run { this.currentChannel != null }) {
            function()
        }
    }
}

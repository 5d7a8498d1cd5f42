/*
 * Defines a Runnable that is queued on the UI thread and carries one of two jobs, fixed by which
 * constructor built it. run() branches on mode and casts target and argument back to the types
 * that constructor stored. A cast fails if the fields do not match the mode.
 */
package app.webbridge

import androidx.recyclerview.widget.RecyclerView
import app.core.AppLifecycleCallbacks
import app.core.AppNavigator

// Mode 0 joins a channel, mode 1 scrolls a list to its last item.
class WebUiTask : Runnable {

    val mode: Int
    val flag: Boolean
    val target: Any?
    val argument: Any?


    constructor(webInterface: XBWebInterface, channelId: String, flag: Boolean) { 
        mode = 0
        this.flag = flag
        target = webInterface
        argument = channelId
    }

    override fun run() {
        if (mode == 0) {
            val webInterface = target as XBWebInterface
            val channelId = argument as String
            val callbacks: AppLifecycleCallbacks = AppNavigator.lifecycleCallbacks
            val joinFlag = flag
            // The activity, channel id and flag come from the values the mode-0 constructor
            // stored.
            AppNavigator.joinRoom(webInterface.activity, channelId, joinFlag, 8)
        } else {
            val view = target as RecyclerView
            val adapter: RecyclerView.Adapter<*>? = view.getAdapter()
            // A missing adapter counts as 0 items, so the decrement gives -1 and the clamp below
            // scrolls to 0; with 5 items it scrolls to position 4.
            var itemCount = if (adapter != null) adapter.getItemCount() else 0
            itemCount--
            view.scrollToPosition(Math.max(itemCount, 0))
            // The callback runs only when flag is true, right after the scroll request, and a null
            // callback is skipped.
            if (flag) {
                val callback = argument as (() -> kotlin.Unit)?
                if (callback != null) callback()
            }
        }
    }

    // Any RecyclerView works here: only its adapter count and scrollToPosition are used.
    constructor(view: RecyclerView, flag: Boolean, callback: (() -> kotlin.Unit)?) { 
        mode = 1
        this.flag = flag
        target = view
        argument = callback
    }
}

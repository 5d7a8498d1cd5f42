package app.click

import android.view.View
import android.widget.TextView
import app.adapter.ChannelTabBinding
import app.chat.model.NotificationEntry
import app.message.MessageAdapter
import app.room.list.ListRefresher
import app.svga.StreamCallback
import com.aldavia.boba.web.FWebView
import com.aldavia.boba.web.H5Fragment
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Kinds 2 (a web fragment's back button), 3 (a list refresher), 4 (a file handed on as a stream),
 * 7 (a channel tab's count) and 22 (a message adapter's row click) that stood in ActionLambda,
 * moved here as they were: nothing in the program makes an ActionLambda of these kinds, and their
 * targets (H5Fragment, ListRefresher, StreamCallback, ChannelTabBinding, app.message.MessageAdapter)
 * belong to another version's screens, so this file stays out of the build.
 */
class ActionLambdaOtherRoles(
  private val target: Any,
  private val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p1: Any?): Any? = when (kind) {
    2 -> (target as H5Fragment).let {
        p1 as View
        val binding = it.binding
        // The web page's own history is used first. The activity closes only when there is nothing
        // to go back to.
        if (binding != null && (binding.webView as FWebView).canGoBack()) {
            it.binding?.let { current -> (current.webView as FWebView).goBack() }
        } else {
            it.requireActivity().finish()
        }
        Unit
    }
    3 -> (target as ListRefresher).let {
        // The value is handed on as is, with no copy and no element check.
        val list = p1 as List<Nothing>
        it.refresh(list)
        Unit
    }
    4 -> (target as StreamCallback).let {
        val file = p1 as File
        val stream = file.inputStream()
        it.invoke(stream)
        Unit
    }
    7 -> (target as ChannelTabBinding).let {
        val count = (p1 as Number).toInt()
        (it.countView as TextView).text = count.toString()
    }
    22 -> (target as MessageAdapter).let {
        val entry = p1 as NotificationEntry
        it.messageListener?.onMessageClick(entry)
        Unit
    }
    else -> Unit
  }
}

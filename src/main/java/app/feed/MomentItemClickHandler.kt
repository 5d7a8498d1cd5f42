/*
 * Click action for a moment row. Type 0 passes the item to the adapter's onExpandClick, and any
 * other type passes the item's first topic to onMediaClick, where first() throws on an empty topic
 * list. A null callback does nothing.
 */
package app.feed

import app.ui.item.MomentItem
import android.view.View
import kotlin.jvm.internal.Lambda

class MomentItemClickHandler(
    val adapter: MomentAdapter,
    val item: MomentItem,
    val type: Int,
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                val opener = adapter.onExpandClick
                if (opener != null) {
                    opener.invoke(item)
                }
            }

            else -> {
                val listener = adapter.onMediaClick
                listener?.invoke(item.topics.first())
            }
        }
    }
}

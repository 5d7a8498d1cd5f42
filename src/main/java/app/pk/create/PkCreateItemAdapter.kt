/*
 * Binds a plain text row for PK creation: createHolder inflates the item layout and bindItem
 * copies the item's content into the holder's title, with no click handling or partial updates.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.ViewGroup
import app.pk.viewdata.PkItemViewData
import app.util.recycler.inflateView
import com.aldavia.boba.R

class PkCreateItemAdapter(mode: Int, flag: Boolean) :
    RowDelegate<PkItemViewData, PkCreateItemHolder>(mode, flag) {
    override fun bindItem(holder: PkCreateItemHolder, item: PkItemViewData) {
        holder.title.text = item.content
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup
    ): PkCreateItemHolder {
        return PkCreateItemHolder(
            inflateView(
                context,
                R.layout.item_pk_create_item,
                parent, false
            )
        )
    }
}

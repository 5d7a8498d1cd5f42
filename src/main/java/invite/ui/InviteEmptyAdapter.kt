/*
 * Inflates the invite empty-state layout and fills its icon and text from an InviteEmptyTipItem,
 * setting each one only when the item gives a usable value.
 */
package invite.ui

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import invite.model.InviteEmptyTipItem

class InviteEmptyAdapter(viewType: Int, x: Boolean) : AdapterDelegate<InviteEmptyTipItem, RecyclerView.ViewHolder>(viewType, x) {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        LayoutInflater.from(context).inflate(R.layout.view_invite_empty, parent, false)
            .let(::InviteEmptyViewHolder)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: InviteEmptyTipItem) {
        (holder as InviteEmptyViewHolder).run {
            (data as InviteEmptyTipItem).let {
                // Only a positive resource id is applied, so 0 or less leaves the icon the view
                // already shows.
                it.imageRes.takeIf { it > 0 }?.let(icon::setImageResource)
                // An empty string leaves the text the view already shows.
                it.text.takeIf { it.isNotEmpty() }?.let(text::setText)
            }
        }
    }
}

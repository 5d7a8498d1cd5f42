/*
 * Supplies the add-button row for an avatar list. onCreateViewHolder inflates item_avatar_plus
 * into a PlusViewHolder, and onBindViewHolder attaches a click listener to that row's view.
 */
package app.avatar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R
import app.adapter.AdapterDelegate
import app.pk.ViewClickListener
import ranking.DeferredTask

/**
 * 头像"添加"按钮的 AdapterDelegate
 */
class AvatarPlusAdapter(
    val onPlusClick: DeferredTask
) : AdapterDelegate<Int, RecyclerView.ViewHolder>(1, false) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Int) {
        // The cast throws ClassCastException for any holder not made by onCreateViewHolder below,
        // which always returns a PlusViewHolder.
        val plusHolder = holder as PlusViewHolder
        (item as Number).toInt()
        // The listener is set again on every bind, so a recycled row always carries a listener
        // built for this adapter.
        plusHolder.itemView.setOnClickListener(ViewClickListener(this, 4))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false for attachToRoot keeps the parent's layout params but leaves attaching the
        // view to RecyclerView.
        val view = LayoutInflater.from(context).inflate(R.layout.item_avatar_plus, parent, false)
        return PlusViewHolder(view)
    }
}

/*
 * Binds the row that shows both sides of a PK: the red channel's avatar, name and id, and a blue
 * side that shows a fixed prompt until a blue channel is chosen. Tapping the blue avatar runs the
 * no-argument roomListener action, which clickAction also exposes.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.pk.viewdata.PkCreateRoomItem
import app.room2.PkCreateActions
import app.util.recycler.inflateView
import app.util.recycler.loadImageWithDefault
import com.aldavia.boba.R

class PkCreateRoomAdapter(val roomListener: PkCreateActions) :
    RowDelegate<PkCreateRoomItem, PkCreateRoomHolder>(1, false) {
    /** The click action of this row (DelegatingClickListener runs it). */
    val clickAction: PkCreateActions get() = roomListener

    override fun bindItem(
        holder: PkCreateRoomHolder,
        item: PkCreateRoomItem
    ) {
        val context = holder.itemView.context
        // The listener is set on every bind, whether or not a blue channel exists, so the avatar
        // stays tappable to pick or change the blue side.
        holder.blueAvatar.setOnClickListener { roomListener() }
        val redChannel = item.redChannel
        // With no red channel, the red avatar falls back to the default and the name and id are cleared.
        if (redChannel != null) {
            redChannel.iconUrl.loadImageWithDefault(holder.avatar)
            holder.name.text = redChannel.channelName
            holder.idText.text =
                context.getString(R.string.id_format, redChannel.ownerAccountId.toString())
        } else {
            "".loadImageWithDefault(holder.avatar)
            holder.name.text = ""
            holder.idText.text = ""
        }
        val blueChannel = item.blueChannel
        // The divider shows only while the blue side is empty.
        holder.divider.visibility = if (blueChannel != null) View.GONE else View.VISIBLE
        if (blueChannel == null) {
            holder.blueName.text = "选择蓝方"
            holder.blueId.visibility = View.GONE
        } else {
            (blueChannel.iconUrl ?: "").loadImageWithDefault(holder.blueAvatar)
            holder.blueName.text = blueChannel.channelName
            holder.blueId.visibility = View.VISIBLE
            holder.blueId.text =
                context.getString(R.string.id_format, blueChannel.ownerAccountId)
        }
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup
    ): PkCreateRoomHolder {
        return PkCreateRoomHolder(
            inflateView(
                context,
                R.layout.item_pk_create_room,
                parent,
                false
            )
        )
    }
}

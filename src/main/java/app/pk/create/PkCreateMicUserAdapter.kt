/*
 * Shows one seat candidate for PK creation as an avatar, a name and a check mark, and passes the
 * seat's user id to the handler when the avatar is tapped. A partial update carrying a Boolean
 * toggles only the check mark. It also writes the same flag back into the item, so a later full
 * bind shows the same state.
 */
package app.pk.create

import D1.RowDelegate
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.pk.viewdata.PkSeatViewData
import app.room2.PkCreateHandler
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R

class PkCreateMicUserAdapter(val micUserListener: PkCreateHandler) :
    RowDelegate<PkSeatViewData, PkCreateMicUserHolder>(1, false) {
    override fun bindItem(
        holder: PkCreateMicUserHolder,
        item: PkSeatViewData
    ) {
        holder.avatar.loadShopImage(item.avatarUrl, placeholder = item.avatarResId)
        holder.name.text = item.name
        holder.checkIcon.visibility = if (item.seatIsChecked) View.VISIBLE else View.GONE
        // A null or empty seat user id means no occupant, so the border width drops to 0.
        holder.avatar.setBorderWidth(if (item.seatUserId.isNullOrEmpty()) 0 else 3)
        // Tapping a seat whose user id is null does nothing.
        holder.avatar.setOnClickListener { item.seatUserId?.let { micUserListener(it) } }
    }

    override fun bindItemWithPayloads(
        holder: PkCreateMicUserHolder,
        item: PkSeatViewData,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.bindItemWithPayloads(holder, item, payloads)
        } else {
            // Only the first payload is read; any further payloads in the list are ignored.
            val payload = payloads[0]
            when (payload) {
                is Boolean -> {
                    item.seatIsChecked = payload
                    holder.checkIcon.visibility = if (payload) View.VISIBLE else View.GONE
                }

                else -> {
                    super.bindItemWithPayloads(holder, item, payloads)
                }
            }
        }
    }

    override fun createHolder(
        context: Context,
        parent: ViewGroup
    ): PkCreateMicUserHolder {
        return PkCreateMicUserHolder(
            inflateView(
                context,
                R.layout.item_pk_create_mic_user,
                parent,
                false
            )
        )
    }
}

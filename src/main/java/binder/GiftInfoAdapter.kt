/*
 * A list delegate for gift rows. onCreateViewHolder inflates the row, and Holder looks up its
 * three views once. onBindViewHolder then fills those views from a GiftInfo each time a row is
 * bound.
 */
package binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.UserModel

/**
 * One received gift of the room detail (item_room_detail_present): icon, name and count.
 */
class GiftInfoAdapter(itemType: Int, hasStableId: Boolean) :
    AdapterDelegate<UserModel.GiftInfo, GiftInfoAdapter.Holder>(itemType, hasStableId) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes a layout that lacks one of these ids fail when the holder is built, not
         * later when a row is bound.
         */
        val image: ImageView = view.findViewById(R.id.present_image)!!
        val name: TextView = view.findViewById(R.id.present_name)!!
        val count: TextView = view.findViewById(R.id.present_num)!!
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): Holder =
        Holder(context.inflateView(R.layout.item_room_detail_present, parent, false))

    override fun onBindViewHolder(holder: Holder, item: UserModel.GiftInfo) {
        GlideUtils.shopImageOfGlide(holder.itemView.context, item.iconUrl, holder.image)
        holder.name.text = item.name
        // A null count shows as x0, and a count of 3 shows as x3.
        holder.count.text = "x" + (item.count ?: 0)
    }
}

/*
 * Binds room mode rows of a recycler list: each row is inflated from the mode layout and shows the
 * mode's icon and name. A click on the whole row goes through a ClickDispatcher that holds this
 * adapter and the bound view data.
 */
package app.pk.create

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinder
import app.click.ClickDispatcher
import M6.ModeSelectResultHandler
import app.pk.viewdata.RoomModeViewData
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import com.aldavia.boba.R

class ModeAdapter(
    val onModeClick: ModeSelectResultHandler
) : ItemBinder(1, false) {

    override fun onBindItem(holder: RecyclerView.ViewHolder, data: Any) {
        holder.itemView.apply {
            // The cast holds because onCreateItemHolder creates only ViewHolderBinding.
            val viewHolder = holder as ViewHolderBinding
            val viewData = data as RoomModeViewData
            viewHolder.iconView.loadShopImage(viewData.iconUrl)
            viewHolder.nameView.text = viewData.name
            // The listener is replaced on each rebind, so a recycled row always carries its
            // current item.
            this.setOnClickListener(ClickDispatcher(29, this@ModeAdapter, viewData))
        }
    }

    override fun onCreateItemHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolderBinding(context.inflateView(R.layout.item_room_mode, parent, false))
    }
}

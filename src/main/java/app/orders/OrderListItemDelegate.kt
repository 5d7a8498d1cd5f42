/*
 * Turns each play-with order into one row of a delegated list. onCreateViewHolder inflates the row
 * layout into a Holder, whose view lookups then run once per row view instead of on every bind.
 * onBindViewHolder fills those views from an OrderListItem, and statusText maps the order's status
 * to a string resource.
 */
package app.orders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadShopImage
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.garlerix.model.PlayWithModel

/** A play-with order row (layout item_play_with_order_center); a tap hands the order to onClick. */
class OrderListItemDelegate(private val onClick: (PlayWithModel.OrderListItem) -> Unit) :
    AdapterDelegate<PlayWithModel.OrderListItem, OrderListItemDelegate.Holder>(1, false) {

    /**
     * The !! makes a layout that lacks any of these ids fail as soon as the holder is created, not
     * later during a bind.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.order_target_icon)!!
        val name: TextView = view.findViewById(R.id.order_target_name)!!
        val game: TextView = view.findViewById(R.id.order_title)!!
        val status: TextView = view.findViewById(R.id.order_state)!!
        val time: TextView = view.findViewById(R.id.order_create_time)!!
        val price: TextView = view.findViewById(R.id.order_total_price)!!
        val unread: View = view.findViewById(R.id.order_unread)!!
    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup): Holder =
        Holder(inflateView(context, R.layout.item_play_with_order_center, parent, false))

    override fun onBindViewHolder(holder: Holder, item: PlayWithModel.OrderListItem) {
        holder.avatar.loadShopImage(item.avatarUrl)
        holder.name.text = item.nickName
        // A gameName "Chess" with num 3 shows as "Chess x3".
        holder.game.text = item.gameName + " x" + item.num
        holder.status.setText(statusText(item.orderStatus))
        holder.time.text = item.createTime
        // Shown as its plain toString, with no currency or number formatting.
        holder.price.text = item.totalPrice.toString()
        // Both branches set the visibility, so a recycled row never keeps the previous order's
        // dot. GONE also frees the dot's space.
        holder.unread.visibility = if (item.unread) View.VISIBLE else View.GONE
        // Reset on every bind, so a tap reports this item and not the one the recycled view showed
        // before.
        holder.itemView.setDebouncedClick { onClick(item) }
    }

    /** The status line, in the order detail screen's words. */
    private fun statusText(status: PlayWithModel.OrderStatus): Int = when (status) {
        PlayWithModel.OrderStatus.NONE_PAY -> R.string.activity_my_order_detail_none_pay
        PlayWithModel.OrderStatus.NONE_AGREE -> R.string.activity_my_order_detail_none_agree
        PlayWithModel.OrderStatus.ORDER_RUNNING -> R.string.activity_my_order_detail_order_running
        PlayWithModel.OrderStatus.APPLICATION_FOR_REFUND -> R.string.activity_my_order_detail_refund_processing
        PlayWithModel.OrderStatus.FINISH -> R.string.activity_my_order_detail_finish
        PlayWithModel.OrderStatus.CANCEL_NONE_PAY, PlayWithModel.OrderStatus.CANCEL_FINISH_PAY ->
            R.string.activity_my_order_detail_finish_cancel
        PlayWithModel.OrderStatus.AGREE_REFUND -> R.string.activity_my_order_detail_finish_refund
        PlayWithModel.OrderStatus.UNKNOWN -> R.string.activity_my_order_detail_unknown
    }
}

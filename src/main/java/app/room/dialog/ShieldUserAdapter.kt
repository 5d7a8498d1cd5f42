/*
 * Lists a room's shielded users page by page, with a footer row after them. A user row shows the
 * avatar, name, ID, time and a localized ban length, and sends clicks to ClickDispatcher. Binding
 * the footer while hasMore is set fetches the next page with the dialog's keyword, and
 * ShieldUserLoadCallback appends that page and sets hasMore again. users and host must be assigned
 * before the list is shown.
 */
package app.room.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.click.UiActionHandler
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.room.dialog.RoomShieldDialog
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import ranking.DeferredTask

class ShieldUserAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The last page requested. The footer increments it before each load.
     */
    var page = 0
    var pageSize = 0
    lateinit var users: ArrayList<ChannelModel.ShieldUser>
    lateinit var host: ShieldDialogHolder
    /**
     * Cleared as soon as a load starts, so rebinding the footer does not fire a second request.
     * The load callback then sets it from the page.
     */
    var hasMore = false
    /**
     * When set, its target must be a RoomShieldDialog. When it is null, the load runs with a null
     * keyword.
     */
    var dialogHolder: DeferredTask? = null

    /**
     * The extra row is the load-more footer, counted once a page has users; an empty list counts 0,
     * so ShieldUserLoadCallback shows the state view.
     */
    override fun getItemCount(): Int {
        val size = this.users.size
        // Touches the holder so a missing one fails here.
        this.host
        return if (size == 0) 0 else size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer.
        return if (position == itemCount - 1) 1 else 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val ctx = holder.itemView.context
        if (holder is ShieldUserViewHolder) {
            // Here position is below users.size, because only the last position is the footer.
            val user = this.users[position]
            GlideUtils.shopImageOfGlide(ctx, user.avatarUrl, holder.avatar)
            holder.name.setText(user.nickname)
            val idText = "ID：" + user.accountId
            holder.id.setText(idText)
            holder.time.setText(user.createTime)
            // A null or unknown shieldType shows an empty string.
            val shieldTypeText = user.shieldType?.let { type ->
                when (type) {
                    "FOREVER" -> ctx.getString(R.string.room_ban_forever)
                    "ONE_DAY" -> ctx.getString(R.string.room_ban_one_day)
                    "ONE_HOUR" -> ctx.getString(R.string.room_ban_one_hour)
                    "SEVEN_DAY" -> ctx.getString(R.string.room_ban_seven_day)
                    "TEN_MIN" -> ctx.getString(R.string.room_ban_ten_min)
                    "THIRTY_DAY" -> ctx.getString(R.string.room_ban_thirty_day)
                    else -> ""
                }
            } ?: ""
            holder.shieldType.setText(shieldTypeText)
            holder.itemView.setOnClickListener(
                ClickDispatcher(12, this, user)
            )
        } else if (this.hasMore) {
            val keyword = this.dialogHolder?.let { deferred ->
                (deferred.target as RoomShieldDialog).getKeyword()
            }
            val loadHolder = holder as LoadMoreViewHolder
            loadHolder.loadTextLayout.setVisibility(View.VISIBLE)
            this.hasMore = false
            // Example: once page 1 has loaded, page becomes 2 and page 2 is requested with
            // pageSize entries.
            val nextPage = ++this.page
            val size = this.pageSize
            Models.channelModel.loadShieldUsers(
                keyword,
                nextPage,
                size,
                ShieldUserLoadCallback(this, false),
                UiActionHandler(3, this, loadHolder.loadText)
            )
            // The footer's click listener gets the same holder, context, adapter and keyword, with
            // code 0.
            loadHolder.loadTextLayout.setOnClickListener(
                ClickActionListener(
                    holder,
                    ctx,
                    this,
                    keyword,
                    0
                )
            )
        } else {
            (holder as LoadMoreViewHolder).loadTextLayout.setVisibility(View.GONE)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Only the last position gets a nonzero type, and that inflates the load-more row. With no
        // users the count is 0, so neither row type is created.
        if (viewType != 0) {
            return LoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_main_roomlist_load, parent, false)
            )
        }
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_fragment_roominfo_shield, parent, false
        )
        return ShieldUserViewHolder(view)
    }
}

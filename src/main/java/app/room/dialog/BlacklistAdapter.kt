/*
 * Shows blacklisted channel users in pages, with one footer row at the end that loads the next
 * page when it is bound. The list always reports one more item than `users` holds, and
 * `getItemViewType` marks that extra last position as the footer. Binding the footer while
 * `hasMore` is true clears the flag and asks `Models.channelModel.loadBlacklist` for the next page
 * through `RoomBlacklistPageHandler` and `UiActionHandler`. `getItemCount` also writes the number
 * of loaded users into the owner dialog's counter. `onCreateViewHolder` stores the `context` that
 * later binds use for image loading.
 */
package app.room.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import app.click.UiActionHandler
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.ChannelModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel

class BlacklistAdapter(val owner: BlacklistDialogHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * While true, the next bind of the footer starts a page request. The footer clears it at once,
     * so repeated binds during scrolling do not send duplicate loads.
     */
    var hasMore = true
    val footerViewType = 1
    /**
     * Set in `onCreateViewHolder` and read in `onBindViewHolder`, relying on RecyclerView creating
     * a holder before binding it.
     */
    lateinit var context: Context
    val users: MutableList<ChannelModel.UserInChannel> = ArrayList()
    /**
     * Holds the last page requested. It starts at 1 and is pre-incremented, so the first footer
     * load asks for page 2, the next for page 3.
     */
    var page = 1
    val pageSize = 30

    override fun getItemCount(): Int {
        // This runs on every count query, so the counter shows only the users loaded so far, not a
        // server total.
        owner.dialog.blacklistNumView.text = users.size.toString()
        // The extra slot is the footer. With no users the count is 1 and only the footer appears.
        return users.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // For example, with 3 users `itemCount` is 4, so position 3 gets the footer type 1 and
        // positions 0 to 2 get 0.
        return if (position == itemCount - 1) footerViewType else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlacklistUserViewHolder) {
            holder.nameText.text = users[position].nickName
            GlideUtils.shopImageOfGlide(context, users[position].avatarUrl, holder.icon)
            holder.genderImage.visibility = View.VISIBLE
            when (users[position].gender) {
                UserModel.Gender.Female -> GlideUtils.shopImageOfGlide(context,
                    R.drawable.sex_woman,
                    holder.genderImage)
                UserModel.Gender.Male -> GlideUtils.shopImageOfGlide(context,
                    R.drawable.sex_man,
                    holder.genderImage)
                else -> holder.genderImage.visibility = View.GONE
            }
            holder.idText.text = "ID: " + users[position].accountId
            // The position is captured at bind time and passed with type 0 and this adapter to the
            // listener.
            holder.clickView.setOnClickListener(
                ItemClickListener2(position,
                    0, this))
        } else if (hasMore) {
            holder as LoadMoreViewHolder
            holder.loadTextLayout.visibility = View.VISIBLE
            // Cleared before the request goes out, so another bind of the footer during the load
            // shows the layout but sends nothing.
            hasMore = false
            Models.channelModel.loadBlacklist(++page,
                pageSize,
                RoomBlacklistPageHandler(this,
                false),
                UiActionHandler(1, this, holder.loadText))
            // A tap on the footer layout dispatches action 6 with this holder and adapter.
            holder.loadTextLayout.setOnClickListener(
                ClickDispatcher(6, holder, this)
            )
        } else {
            (holder as LoadMoreViewHolder).loadTextLayout.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        context = parent.context
        // Type 0 is the user row. Any other type, including `footerViewType`, gets the load-more
        // footer.
        if (i == 0) {
            //为正常类型
            val userView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fragment_roominfo_black, parent, false)
            return BlacklistUserViewHolder(userView)
        }
        val loadView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_fragment_main_roomlist_load, parent, false)
        return LoadMoreViewHolder(loadView)
    }

}

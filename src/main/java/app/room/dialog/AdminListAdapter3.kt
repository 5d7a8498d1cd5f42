/*
 * Shows a paged list of channel admins in a RecyclerView, followed by one footer row. Rows are
 * read from pages.items. Binding the footer asks pages to load more while it reports hasMore, so
 * scrolling to the bottom pulls in the next batch. Each admin row shows the name, avatar, gender
 * icon and account ID. It also has a menu icon whose click goes to AdminMenuClickHandler with this
 * adapter, the row binding and the position.
 */
package app.room.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionLambda
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.ChannelModel
import com.garlerix.model.MainModel
import com.garlerix.model.Models
import com.garlerix.model.UserModel

/**
 * 管理员列表Adapter
 */
class AdminListAdapter3(val adminListModel: UserCardViewModel,val listener: ActionLambda):RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type for admin rows; footerViewType marks the single last row.
     */
    private val localIndex = 0
    val footerViewType = 1
    /**
     * Set in onCreateViewHolder from the parent. RecyclerView creates a holder before binding it,
     * so image loads in onBindViewHolder can use it.
     */
    lateinit var context: Context
    val pages = MainModel.Pages(30, ActionDialog,
        AdminPageLoader(this),AdminPageErrorHandler)

    /**
     * One more than the loaded items, to hold the footer: 30 items give 31 rows, and position 30
     * is the footer.
     */
    override fun getItemCount(): Int {
        return pages.items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return footerViewType
        }
        return localIndex
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AdminViewHolder) {
            val binding = holder.binding
            binding.nicknameText.text = pages.items[position].nickName
            GlideUtils.shopImageOfGlide(context, pages.items[position].avatarUrl, binding.avatar)
            val genderView = binding.genderIcon
            genderView.visibility = View.VISIBLE
            when (pages.items[position].gender) {
                UserModel.Gender.Male -> {
                    GlideUtils.shopImageOfGlide(context, R.drawable.sex_man, genderView)
                }
                UserModel.Gender.Female -> {
                    GlideUtils.shopImageOfGlide(context, R.drawable.sex_woman, genderView)
                }
                else -> {
                    genderView.visibility = View.GONE
                }
            }
            binding.accountIdText.text = "ID: ${pages.items[position].accountId}"
            // Throws if selfInfo is null. The menu shows for roles at SuperAdmin or above, or when
            // the logged user is police; a missing logged user counts as false.
            val self = Models.channelModel.selfInfo!!
            val hasAuth = self.role.isAtLeast(ChannelModel.Role.SuperAdmin) ||
                    Models.userModel.loggedUser?.isPolice ?: false
            val moreView = binding.adminIcon
            val positionNow = position
            if (hasAuth){
                moreView.visibility = View.VISIBLE
            }else{
                // INVISIBLE keeps the icon's space so rows line up the same. The click handler
                // below is attached either way.
                moreView.visibility = View.INVISIBLE
            }
            setDebouncedClick(moreView, AdminMenuClickHandler(this@AdminListAdapter3,binding,positionNow))
        } else {
            // Footer row: it is visible and triggers a load while more pages exist, and is
            // collapsed once none remain.
            if (pages.hasMore) {
                (holder as LoadMoreViewHolder).loadTextLayout.visibility = View.VISIBLE
                pages.loadMore()
            } else {
                (holder as LoadMoreViewHolder).loadTextLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        if (viewType == localIndex) {
            return AdminViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_admin_setmanager, parent,
                    false)
            )
        } else {
            return LoadMoreViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_main_roomlist_load, parent,
                    false)
            )
        }
    }
}

/*
 * Shows a channel's admin members as rows, each with nickname, avatar, gender icon and account ID,
 * and makes each row's click area open an admin-role action. The list is replaced from outside by
 * assigning items and then calling notifyDataSetChanged, as ListObserver does. Every row is
 * created as an AdminViewHolder and bound by position, and each bind installs a fresh
 * AdminRoleClickCallback that reads back from this adapter's items.
 */
package app.room.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.ChannelModel
import com.garlerix.model.UserModel

class AdminListAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Not read inside this adapter; ListObserver reads targetLiveData from it with a non-null
     * assertion, so it must be set before that observer fires.
     */
    var owner: UserCardViewModel? = null
    var items: List<ChannelModel.UserInChannel> = emptyList()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder returns nothing but AdminViewHolder.
        val holder = holder as AdminViewHolder
        val binding = holder.binding
        binding.nickname.text = items[position].nickName
        GlideUtils.shopImageOfGlide(
            holder.itemView.context, items[position].avatarUrl,
            binding.avatar as CircleImageView
        )

        binding.genderIcon.apply {
            // Reset on every bind because a recycled row may still be GONE from an earlier user
            // with no gender.
            visibility = View.VISIBLE
            when (items[position].gender) {
                UserModel.Gender.Male -> GlideUtils.shopImageOfGlide(
                    holder.itemView.context, R.drawable.sex_man,
                    this
                )
                UserModel.Gender.Female -> GlideUtils.shopImageOfGlide(
                    holder.itemView.context, R.drawable.sex_woman,
                    this
                )
                else -> visibility = View.GONE
            }
        }
        binding.accountId.text = "ID: ${items[position].accountId}"
        // The callback keeps the bound position and looks the user up in items when clicked, so
        // items must not change without a rebind.
        binding.clickArea.setDebouncedClick(
            AdminRoleClickCallback(
                this@AdminListAdapter2,
                position,
                binding
            )
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_fragment_adminlist, parent, false)
        return AdminViewHolder(view)
    }
}

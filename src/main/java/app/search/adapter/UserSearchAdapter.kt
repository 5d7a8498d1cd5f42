/*
 * Binds user search results into rows that show the nickname, avatar, account ID, online or
 * in-room status and a gender icon. Both items and context are lateinit: items must be set before
 * layout, and context comes from onCreateViewHolder, which runs before any bind. Each row's tag
 * holds its entry, and a tap is sent to ClickDispatcher with this adapter and the entity.
 */
package app.search.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickDispatcher
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.MainModel
import com.garlerix.model.UserModel

class UserSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var items: List<*>
    lateinit var context: Context

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as UserViewHolder
        // Each element must be a UserInfoInSearch, or the cast throws.
        val entity = items[position] as MainModel.UserInfoInSearch
        viewHolder.nameView.text = entity.nickname
        GlideUtils.shopImageOfGlide(context, entity.avatarUrl, viewHolder.userIcon)
        viewHolder.idView.text =
            "ID:${entity.accountId}"
        // A null or empty targetName shows offline; otherwise targetName is formatted into the
        // in-room status text.
        if (TextUtils.isEmpty(entity.targetName)) {
            viewHolder.statusView.text = context.getString(R.string.offline)
        } else {
            viewHolder.statusView.text =
                context.getString(R.string.in_room_position, entity.targetName)
        }
        // Visibility is reset first because rows are recycled; without this, a row hidden for an
        // unknown gender would stay hidden when reused for a male or female user.
        viewHolder.genderIcon.apply {
            visibility = View.VISIBLE
            when (entity.gender) {
                UserModel.Gender.Male -> GlideUtils.shopImageOfGlide(
                    this@UserSearchAdapter.context,
                    R.drawable.sex_man,
                    viewHolder.genderIcon
                )

                UserModel.Gender.Female -> GlideUtils.shopImageOfGlide(
                    this@UserSearchAdapter.context,
                    R.drawable.sex_woman,
                    viewHolder.genderIcon
                )

                else -> visibility = View.GONE
            }
        }
        viewHolder.rowView.tag = items[position]
        viewHolder.rowView.setOnClickListener(
            ClickDispatcher(
                5,
                this,
                entity
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view =
            inflater.inflate(R.layout.search_user_adapter_item, parent, false)
        // Refreshed from the parent on every holder creation, so binds use the context of the
        // current list.
        context = parent.context
        return UserViewHolder(view)

    }
}

/*
 * Adapter that shows a channel's user list, one row per entry in users, from the
 * item_fragment_adminlist layout. Each bind fills the nickname, avatar, gender icon and "ID: "
 * text, then attaches a MemberRoleClickAction that gets this adapter, the row position and the
 * row's binding. users must be assigned before the RecyclerView first asks for the item count.
 */
package app.room.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.recycler.setDebouncedClick
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.aldavia.boba.framework.res.widget.CircleImageView
import com.garlerix.model.ChannelModel
import com.garlerix.model.UserModel

/**
 * Admin RecyclerView.Adapter. Binds item_fragment_adminlist.
 */
class AdminListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var owner: UserCardViewModel? = null
    /**
     * Reading this before it is assigned, including through getItemCount, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var users: List<ChannelModel.UserInChannel>

    override fun getItemCount(): Int = users.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = AppHelpers.inflaterOf(parent, "parent").inflate(R.layout.item_fragment_adminlist, parent, false)
        return AdminViewHolder(view!!)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as an AdminViewHolder, so this cast holds for
        // holders made here.
        holder as AdminViewHolder
        val binding = holder.binding
        (binding.nickname as TextView).text = users[position].nickName
        val ctx = (binding.root as LinearLayout).context

        GlideUtils.shopImageOfGlide(ctx, users[position].avatarUrl, binding.avatar as CircleImageView)

        val genderIcon = binding.genderIcon as ImageView
        // Holders are recycled, so the icon is made visible again first; otherwise a GONE left by
        // an earlier row with no gender would hide the icon for a male or female user.
        genderIcon.setVisibility(View.VISIBLE)
        when (users[position].gender) {
            UserModel.Gender.Male -> GlideUtils.shopImageOfGlide(ctx, R.drawable.sex_man, genderIcon)
            UserModel.Gender.Female -> GlideUtils.shopImageOfGlide(ctx, R.drawable.sex_woman, genderIcon)
            else -> genderIcon.setVisibility(View.GONE)
        }

        (binding.accountId as TextView).text = "ID: " + users[position].accountId

        // The position is fixed at bind time, so the action keeps that index until the row is
        // bound again.
        setDebouncedClick(binding.clickArea as ImageView, MemberRoleClickAction(this, position, binding))
    }
}

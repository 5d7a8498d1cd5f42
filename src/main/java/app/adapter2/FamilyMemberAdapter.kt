/*
 * Binds one family member as an avatar with a nickname and a role badge, and hands the member to
 * clickListener on tap. Each of the three roles maps to its own text colour, label string, badge
 * background and icon background. Both when blocks list every role without an else, so adding a
 * role to FamilyModel.Role means updating both.
 */
package app.adapter2

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import app.util.recycler.loadHeadDefault
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models

class FamilyMemberAdapter(
    val clickListener: (FamilyModel.FamilyMember) -> Unit
): AdapterDelegate<FamilyModel.FamilyMember, RecyclerView.ViewHolder>(1, false) {
    override fun onCreateViewHolder(
        ctx: Context,
        parent: ViewGroup
    ): RecyclerView.ViewHolder = MemberViewHolder(
        ctx.inflateView(R.layout.item_family_member, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyModel.FamilyMember) {
        val holder = holder as MemberViewHolder
        val value = value as FamilyModel.FamilyMember
        holder.avatar.loadHeadDefault(value.avatarUrl)
        holder.nickName.text = value.nickName
        holder.itemView.setOnClickListener {
            clickListener(value)
        }
        // roleName and roleBg are vals assigned inside the when, so every branch must set both
        // before they are used below.
        val roleName: Int
        val roleBg: Int
        when(value.role) {
            // Owner and DeputyOwner share the same yellow text colour and differ only in their
            // label and drawables, while members get white.
            FamilyModel.Role.Owner -> {
                holder.roleText.setTextColor(Color.parseColor("#FFD800"))
                roleName = R.string.patriarch
                roleBg = R.drawable.family_patriarch_bg1
            }
            FamilyModel.Role.DeputyOwner -> {
                holder.roleText.setTextColor(Color.parseColor("#FFD800"))
                roleName = R.string.deputy_chief
                roleBg = R.drawable.family_controller_bg1
            }
            FamilyModel.Role.Member -> {
                holder.roleText.setTextColor(Color.parseColor("#ffffff"))
                roleName = R.string.member_text
                roleBg = R.drawable.family_member_bg1
            }
        }
        holder.roleText.text = Models.context.getString(roleName)
        holder.roleBackground.setBackgroundResource(roleBg)
        val rankIcon: Int = when (value.role) {
            FamilyModel.Role.Owner -> R.drawable.family_patriarch_icon_bg
            FamilyModel.Role.DeputyOwner -> R.drawable.family_controller_icon_bg
            FamilyModel.Role.Member -> R.drawable.family_member_icon_bg
        }
        holder.roleIcon.setBackgroundResource(rankIcon)
    }
}

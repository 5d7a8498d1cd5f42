/*
 * Shows either the admins list or the members list from FamilyMemberViewModel, chosen by role.
 * getItemCount and onBindViewHolder read the same LiveData value, so that value must be set before
 * the list is laid out. Admin rows show a role title and badge and hide the remove icon. Member
 * rows hide the badge, show the remove icon according to showRemove, and get a click listener.
 * Every row loads its avatar and nickname.
 */
package app.family.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.family.adapter.SdkException
import app.room.dialog.DispatchingClickListener
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.Models

/**
 * 家族成员列表 Adapter，按 role 展示管理员列表或普通成员列表。
 */
class FamilyMemberAdapter2(val listModel: FamilyMemberViewModel, private val role: FamilyMemberTab, val showRemove: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return when (role.ordinal) {
            // The `!!` throws if the LiveData has no value yet, and any ordinal other than 0 or 1
            // throws SdkException.
            0 -> listModel.admins.value!!.size
            1 -> listModel.members.value!!.size
            else -> throw SdkException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates FamilyMemberViewHolder.
        val viewHolder = holder as FamilyMemberViewHolder
        val adminTab = FamilyMemberTab.ADMINISTRATOR
        val model = listModel
        val tab = role
        val value = (if (tab == adminTab) model.admins else model.members).value!!
        val item = value[position] as FamilyMemberItem
        val ordinal = tab.ordinal
        val roleBadge = viewHolder.roleBadge
        val removeIcon = viewHolder.removeIcon
        var badgeRes = 0
        if (ordinal != 0) {
            if (ordinal == 1) {
                // badgeRes is still 0 at this point, which is the value of View.VISIBLE, so the
                // remove icon shows only when showRemove is true.
                removeIcon.setVisibility(if (!showRemove) View.GONE else badgeRes)
                roleBadge.visibility = View.GONE

                viewHolder.itemView.setOnClickListener(
                    DispatchingClickListener(
                        this, 8, item, viewHolder
                    )
                )
                // The remove icon is chosen from item.selected each time the row is bound.
                removeIcon.setImageResource(if (item.selected) R.drawable.family_remove_sel else R.drawable.family_remove_not_sel)
            }
        } else {
            removeIcon.setVisibility(View.GONE)
            roleBadge.visibility = View.VISIBLE
            val memberRole = item.member.role
            // roleSwitchMap turns the role ordinal into a case. Case 1 gives the patriarch title
            // and badge, and case 2 gives the deputy chief ones. Any other case leaves badgeRes at
            // 0.
            val roleCase = FamilyRoleSwitchMap.roleSwitchMap[memberRole.ordinal]
            val roleText = viewHolder.roleText
            when (roleCase) {
                1 -> {
                    roleText.text = Models.context.getString(R.string.patriarch)
                    badgeRes = R.drawable.family_admin_boss1
                }

                2 -> {
                    roleText.text = Models.context.getString(R.string.deputy_chief)
                    badgeRes = R.drawable.family_admin_manager1
                }

            }
            // With badgeRes at 0, setBackgroundResource removes the badge background.
            roleBadge.setBackgroundResource(badgeRes)
        }
        val avatar = viewHolder.avatar
        GlideUtils.shopImageOfGlide1(avatar.context, item.member.avatarUrl, avatar)
        val nickName = item.member.nickName
        viewHolder.nameText.text = nickName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            AppHelpers.inflaterOf(parent, "parent").inflate(R.layout.family_member_item, parent, false)
        return FamilyMemberViewHolder(view)
    }

}

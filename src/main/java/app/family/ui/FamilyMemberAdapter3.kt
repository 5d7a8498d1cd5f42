/*
 * Item delegate that binds one family member row: avatar, medal icons, nickname, an optional
 * deputy-chief tag and a debounced click. Because holders are recycled, bind first hides both
 * medal slots and the role tag, then shows each again only when this member needs it. The click
 * passes the delegate, holder and item to ItemClickForwarder.
 */
package app.family.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.icons.RankIconTable
import app.util.recycler.inflateView
import app.util.recycler.setDebouncedClick
import com.aldavia.boba.R
import com.aldavia.boba.common.viewutil.GlideUtils
import com.garlerix.model.FamilyModel
import com.garlerix.model.Models
import delegate.ItemDelegate

class FamilyMemberAdapter3(
    val popupShower: FamilyMemberPopupShower
) : ItemDelegate<MemberItemHolder, FamilyMemberHolder>(1, false) {

    override fun bind(holder: MemberItemHolder, item: FamilyMemberHolder) {
        holder.charmMedal.visibility = View.GONE
        holder.treasureMedal.visibility = View.GONE
        holder.roleTag.visibility = View.GONE
        val contextContext = holder.avatar.context
        val member = item.member
        GlideUtils.shopImageOfGlide1(contextContext, member.avatarUrl, holder.avatar)

        for (medal in member.medals) {
            // Icon table keys are the medal names wrapped in brackets
            val key = "[" + medal + "]"
            // Medals with no entry in the icon table are skipped, so their slot stays hidden
            // unless another medal fills it.
            val icon = RankIconTable.treasureMedalIcons[key] as Int?
            if (icon != null) {
                // The prefix test is case-sensitive. Example: medal CHARM_1 becomes key [CHARM_1],
                // matches [CHARM and fills the charm slot; a later charm medal in the list
                // overwrites an earlier one.
                if (key.startsWith("[CHARM", false)) {
                    holder.charmMedal.visibility = View.VISIBLE
                    holder.charmMedal.setImageResource(icon)
                    // continue skips the treasure test for a medal already placed in the charm
                    // slot.
                    continue
                }
                if (key.startsWith("[TREASURE", false)) {
                    holder.treasureMedal.visibility = View.VISIBLE
                    holder.treasureMedal.setImageResource(icon)
                }
            }
        }

        val nickName = member.nickName
        holder.nickNameText.text = nickName

        // Every role for which greaterThan(Member) is true gets the tag, and its text is always
        // the deputy chief string.
        if (member.role.greaterThan(FamilyModel.Role.Member)) {
            holder.roleTag.visibility = View.VISIBLE
            holder.roleText.text = Models.context.getString(R.string.deputy_chief)
            holder.roleTag.setBackgroundResource(R.drawable.family_admin_manager1)
        }

        val clickListener = ItemClickForwarder(this, holder, item)
        setDebouncedClick(holder.actionView, clickListener)
    }

    override fun create(context: Context, parent: ViewGroup): MemberItemHolder =
        MemberItemHolder(
            inflateView(context, R.layout.fragment_family_manager_setting_item, parent, false)
        )
}

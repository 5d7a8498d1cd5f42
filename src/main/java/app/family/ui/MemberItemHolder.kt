package app.family.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/**
 * Member row of the manager settings list (layout fragment_family_manager_setting_item): avatar,
 * medals, name, role tag, and the operate button the member popup is anchored on.
 */
class MemberItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatar)!!
    val charmMedal: ImageView = view.findViewById(R.id.member_charm_medal)!!
    val treasureMedal: ImageView = view.findViewById(R.id.member_riches_medal)!!
    val nickNameText: TextView = view.findViewById(R.id.member_name)!!
    val roleTag: View = view.findViewById(R.id.member_role)!!
    val roleText: TextView = view.findViewById(R.id.member_identity_text)!!
    val actionView: View = view.findViewById(R.id.operate)!!
    val anchorView: View get() = actionView
}

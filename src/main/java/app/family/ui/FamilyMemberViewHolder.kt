/*
 * Looks up the five views of a member row once, when the holder is built, so binding reads these
 * fields instead of searching again; each !! throws at construction if the layout lacks that id.
 */
package app.family.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.R

/** A row of the family member screen (layout family_member_item). */
class FamilyMemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val avatar: ImageView = view.findViewById(R.id.avatar)!!
    val nameText: TextView = view.findViewById(R.id.member_name)!!
    val roleBadge: View = view.findViewById(R.id.member_role)!!
    val roleText: TextView = view.findViewById(R.id.member_identity_text)!!
    val removeIcon: ImageView = view.findViewById(R.id.family_member_remove)!!
}

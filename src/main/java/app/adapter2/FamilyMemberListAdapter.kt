/*
 * Shows a family's members as one horizontally scrolling row inside an outer list item. A single
 * MultiTypeAdapter, owned by this delegate, is shared by every holder it binds. Each bind
 * registers a FamilyMemberAdapter for member items, attaches the shared adapter with a horizontal
 * LinearLayoutManager, then replaces its items with the new member list and refreshes it.
 */
package app.adapter2

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.family.data.FamilyMemberListViewData
import app.adapter.AdapterDelegate
import app.util.recycler.inflateView
import com.aldavia.boba.R
import com.garlerix.model.FamilyModel

class FamilyMemberListAdapter(
    val clickListener: (FamilyModel.FamilyMember) -> Unit
): AdapterDelegate<FamilyMemberListViewData, RecyclerView.ViewHolder>(1, false) {

    private val memberAdapter = com.drakeet.multitype.MultiTypeAdapter()
    override fun onCreateViewHolder(ctx: Context, parent: ViewGroup): RecyclerView.ViewHolder =
        ListViewHolder(ctx.inflateView(R.layout.item_family_member_list, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, value: FamilyMemberListViewData) {
        val holder = holder as ListViewHolder
        val value = value as FamilyMemberListViewData
        memberAdapter.register(FamilyModel.FamilyMember::class.java, FamilyMemberAdapter(clickListener))
        holder.memberList.apply {
            adapter = memberAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Nested scrolling is turned off, so the inner row does not take part in the scrolling
            // of the outer list.
            isNestedScrollingEnabled = false
        }

        memberAdapter.items = value.memberList
        memberAdapter.notifyDataSetChanged()
    }
}

/*
 * Replaces the manager fragment's member list with new items and switches between the list and the
 * empty-state text.
 */
package app.family.ui

import android.view.View
import com.drakeet.multitype.MultiTypeAdapter
import com.aldavia.boba.home.family.FamilyManagerSettingFragment

class FamilyMemberListUpdater(
    val fragment: FamilyManagerSettingFragment
) : (List<Any>) -> Unit {

    override fun invoke(items: List<Any>) {
        val adapter = fragment.binding.familyMemberRv.adapter
        // Items reach only a MultiTypeAdapter adapter, but the empty-state toggle below runs regardless.
        if (adapter is MultiTypeAdapter) {
            // The whole list is swapped and redrawn at once, without per-item change events.
            adapter.items = items
            adapter.notifyDataSetChanged()
        }

        // An empty list shows tvEmpty and hides the RecyclerView; any non-empty list does the
        // reverse.
        if (items.isEmpty()) {
            fragment.binding.tvEmpty.visibility = View.VISIBLE
            fragment.binding.familyMemberRv.visibility = View.GONE
        } else {
            fragment.binding.tvEmpty.visibility = View.GONE
            fragment.binding.familyMemberRv.visibility = View.VISIBLE
        }
    }
}

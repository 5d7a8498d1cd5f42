/*
 * Shows search results. It hides loading and the hint, and shows the empty view only for an empty
 * list. It then hands the list to the recycler's ContractListAdapter and refreshes it.
 */
package app.contract

import android.view.View
import com.aldavia.boba.home.family.contract.ContractSearchActivity
import com.garlerix.model.FamilyModel

class ContractSearchResultHandler(private val activity: ContractSearchActivity) : (List<FamilyModel.ContractListItem>) -> Unit {
    override fun invoke(list: List<FamilyModel.ContractListItem>) {
        activity.binding.loadingView.visibility = View.GONE
        activity.binding.searchHintView.visibility = View.GONE
        if (list.isEmpty()) {
            activity.binding.emptyView.visibility = View.VISIBLE
        } else {
            activity.binding.emptyView.visibility = View.GONE
        }

        (activity.binding.recyclerView.adapter as? ContractListAdapter)?.run {
            contracts = list
            notifyDataSetChanged()
        }
    }
}

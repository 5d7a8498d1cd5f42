/*
 * Routes occupation-screen events into SelectOccupationActivity, switching on the kind fixed at
 * construction. Kind 0 receives an index into the view model's loaded data and refills the item
 * adapter. Kind 1 receives an index into the item adapter and finishes the activity with that
 * child. Other kinds receive the loaded list and fill both adapters.
 */
package occupation

import android.app.Activity
import android.content.Intent
import com.aldavia.boba.user.occupation.SelectOccupationActivity
import com.garlerix.model.OccupationDataList

// Shared callback for the occupation type list, the occupation item list and the loaded occupation data
class OccupationSelectCallback(
    private val activity: SelectOccupationActivity,
    private val kind: Int
) : (Any?) -> Unit {
    /** 0 → update content list, 1 → return selection, otherwise → populate both lists */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val selectedIndex = (value as Number).toInt()
                val viewModel = activity.viewModel
                val allData = viewModel.occupationDataList.value
                // With no loaded data yet, the item list becomes empty instead of keeping stale
                // children.
                val occupation = if (allData != null) {
                    allData[selectedIndex]
                } else {
                    null
                }
                val children = occupation?.children ?: emptyList()
                activity.occupationItemAdapter.items = children
                activity.occupationItemAdapter.notifyDataSetChanged()
            }
            1 -> {
                // The index is read against the item adapter's current items, so it must come from
                // that same list.
                val childItem = activity.occupationItemAdapter.items.get((value as Number).toInt())
                val resultIntent = Intent()
                resultIntent.putExtra("result", childItem)
                // The chosen child is returned under the "result" extra.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
            else -> {
                val dataList = value as List<OccupationDataList>
                activity.occupationTypeAdapter.items = dataList
                activity.occupationTypeAdapter.notifyDataSetChanged()
                if (dataList.isNotEmpty()) {
                    // Preselects the first type's children, matching the type adapter's default
                    // selectedIndex of 0. If the list is empty, the item list keeps its previous
                    // contents.
                    activity.occupationItemAdapter.items = dataList[0].children
                    activity.occupationItemAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}

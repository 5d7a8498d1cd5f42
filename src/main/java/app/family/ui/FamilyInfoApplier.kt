/*
 * Success handler that copies a FamilyInfo's texts into the edit adapter, stores the constructor's
 * URL as iconUrl and refreshes the list.
 */
package app.family.ui

import androidx.recyclerview.widget.RecyclerView
import com.garlerix.model.FamilyModel

class FamilyInfoApplier(
    val adapter: RecyclerView.Adapter<*>,
    val fallbackIconUrl: String
) : (FamilyModel.FamilyInfo) -> Unit {
    override fun invoke(info: FamilyModel.FamilyInfo) {
        val editAdapter = adapter as FamilyEditAdapter
        editAdapter.info.name = info.name
        editAdapter.info.declaration = info.declaration
        // A null announcement is stored as an empty string.
        editAdapter.info.announcement = info.announcement ?: ""
        editAdapter.info.iconUrl = fallbackIconUrl
        editAdapter.notifyDataSetChanged()
    }
}

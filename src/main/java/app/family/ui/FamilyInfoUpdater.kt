/*
 * Copies a loaded FamilyInfoEx into the settings dialog's edit adapter, redraws the list and hides
 * the status text.
 */
package app.family.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aldavia.boba.home.family.FamilySettingDialog
import com.garlerix.model.FamilyModel

class FamilyInfoUpdater(val dialog: FamilySettingDialog) : (FamilyModel.FamilyInfoEx) -> Unit {
    override fun invoke(familyInfoEx: FamilyModel.FamilyInfoEx) {
        val adapter = (dialog.binding.recyclerView as RecyclerView).adapter
        // If the list has no FamilyEditAdapter, nothing is copied and the status text stays
        // visible.
        if (adapter is FamilyEditAdapter) {
            adapter.info.name = familyInfoEx.info.name
            adapter.info.declaration = familyInfoEx.info.declaration
            // A null announcement is stored as an empty string.
            adapter.info.announcement = familyInfoEx.info.announcement ?: ""
            adapter.info.iconUrl = familyInfoEx.info.iconUrl
            adapter.notifyDataSetChanged()
            (dialog.binding.statusText as TextView).visibility = View.GONE
        }
    }
}

/*
 * Sends the edit adapter's current name, declaration and announcement with fileUrl to
 * modifyFamilyInfo, using FamilyInfoApplier as the handler that stores fileUrl as iconUrl and
 * refreshes, and CommonToastFunction as the other handler. Nothing is sent unless the dialog's
 * list holds a FamilyEditAdapter.
 */
package app.family.ui

import androidx.recyclerview.widget.RecyclerView
import app.broadcaster.callbacks.CommonToastFunction
import com.aldavia.boba.home.family.FamilySettingDialog
import com.garlerix.model.Models

object FamilyWeakUpdater : (FamilySettingDialog, String) -> Unit {

    override fun invoke(holder: FamilySettingDialog, fileUrl: String) {
        val adapter = (holder.binding.recyclerView as RecyclerView).adapter
        if (adapter is FamilyEditAdapter) {
            val familyModel = Models.familyModel
            val currentInfo = adapter.info
            familyModel.modifyFamilyInfo(
                currentInfo.name,
                fileUrl,
                currentInfo.declaration,
                currentInfo.announcement,
                FamilyInfoApplier(adapter, fileUrl),
                CommonToastFunction
            )
        }
    }
}

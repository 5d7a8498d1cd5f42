/*
 * Builds the activity-scoped PrivilegeCardViewModel for a dialog, so fragments in the same
 * activity get one shared instance.
 */
package app.room.dialog

import androidx.lifecycle.ViewModelProvider
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.room.dialog.PelmeRelDialog
import app.priletec.PrivilegeCardViewModel

class GiftViewModelGetter(val dialog: PelmeRelDialog) : () -> PrivilegeCardViewModel {
    override operator fun invoke(): PrivilegeCardViewModel {
        // requireActivity throws if the dialog is not attached.
        val activity = dialog.requireActivity()
        // The injected factory is used only when the activity is an InjectActivity with a non-null
        // factory; otherwise the default provider is used.
        return (activity as? InjectActivity)?.viewModelFactory?.let {
            ViewModelProvider(activity, it).get(PrivilegeCardViewModel::class.java)
        } ?: ViewModelProvider(activity).get(PrivilegeCardViewModel::class.java)
    }
}

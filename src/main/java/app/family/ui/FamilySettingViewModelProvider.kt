package app.family.ui

import app.family2.FamilyMenuViewModelCore
import com.google.android.gms.ads.identifier.AppHelpers
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilySettingDialog

class FamilySettingViewModelProvider(
    val dialog: FamilySettingDialog
) : () -> FamilyMenuViewModelCore {

    /**
     * The activity's factory is used only when the host is an InjectActivity that returns one;
     * otherwise AppHelpers.defaultViewModel is called without a factory.
     */
    override fun invoke(): FamilyMenuViewModelCore {
        // Throws IllegalStateException if the dialog is not attached to an activity.
        val activity = dialog.requireActivity()
        val injectActivity = activity as? InjectActivity
        val factory = injectActivity?.viewModelFactory
        return if (factory != null) {
            AppHelpers.factoryViewModel(activity, factory, FamilyMenuViewModelCore::class.java) as FamilyMenuViewModelCore
        } else {
            AppHelpers.defaultViewModel(activity, FamilyMenuViewModelCore::class.java) as FamilyMenuViewModelCore
        }
    }
}

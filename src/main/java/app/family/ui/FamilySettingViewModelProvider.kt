package app.family.ui

import app.family2.FamilyMenuViewModelCore
import com.google.android.gms.ads.identifier.a_2
import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.family.FamilySettingDialog

class FamilySettingViewModelProvider(
    val dialog: FamilySettingDialog
) : () -> FamilyMenuViewModelCore {

    /**
     * The activity's factory is used only when the host is an InjectActivity that returns one;
     * otherwise a_2.i is called without a factory.
     */
    override fun invoke(): FamilyMenuViewModelCore {
        // Throws IllegalStateException if the dialog is not attached to an activity.
        val activity = dialog.requireActivity()
        val injectActivity = activity as? InjectActivity
        val factory = injectActivity?.viewModelFactory()
        return if (factory != null) {
            a_2.h(activity, factory, FamilyMenuViewModelCore::class.java) as FamilyMenuViewModelCore
        } else {
            a_2.i(activity, FamilyMenuViewModelCore::class.java) as FamilyMenuViewModelCore
        }
    }
}

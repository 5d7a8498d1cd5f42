/*
 * Obtains a MomentViewModel from the fragment's host activity.
 */
package app.moment

import com.aldavia.boba.app.InjectActivity
import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import kotlin.jvm.internal.Lambda

/* MomentViewModelLazy — lazily creates MomentViewModel in the activity scope. */

class MomentViewModelLazy(val fragment: MyInteractionDialogFragment) :
    Lambda<MomentViewModel>(0),
    Function0<MomentViewModel> {

    override fun invoke(): MomentViewModel {
        // requireActivity throws IllegalStateException if the fragment is not attached, so invoke
        // must run only after attachment.
        val activity = fragment.requireActivity()
        val factoryProvider = if (activity is InjectActivity) activity else null
        val factory = factoryProvider?.viewModelFactory
        // The factory path is taken only when the activity is an InjectActivity with a non-null
        // viewModelFactory; otherwise the default path is used.
        return if (factory != null) {
            com.google.android.gms.ads.identifier.AppHelpers.factoryViewModel(activity, factory, MomentViewModel::class.java)
        } else {
            com.google.android.gms.ads.identifier.AppHelpers.defaultViewModel(activity, MomentViewModel::class.java)
        }
    }
}

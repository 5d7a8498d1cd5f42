/*
 * Callback for a chosen channel search result. It posts the result to the fragment's view model
 * input LiveData and dismisses the fragment; postValue lets this run off the main thread.
 */
package app.room2

import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.garlerix.model.PKModel

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "DEPRECATED_IDENTITY_EQUALS")
internal class PkChannelSelectAction(private val selectPkChannelDialogFragment: SelectPkChannelDialogFragment) : Function1<PKModel.PKChannelInSearch, Unit> {
    override fun invoke(it: PKModel.PKChannelInSearch) {
        selectPkChannelDialogFragment.viewModel.input.postValue(it)
        selectPkChannelDialogFragment.dismiss()
    }
}

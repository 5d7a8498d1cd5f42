/*
 * Supplies a ViewModel for the PK creation dialog. Type 0 gets a PkEventViewModel scoped to the
 * dialog itself, and any other type gets a PkCooldownViewModel scoped to its activity, so that one
 * is shared across the activity's fragments.
 */
package app.room2

import androidx.lifecycle.ViewModelProvider
import app.priletec.PkCooldownViewModel
import app.priletec.PkEventViewModel
import com.aldavia.boba.room.CreatePkDialogFragment

internal class PkViewModelFactory(private val dialog: CreatePkDialogFragment, private val type: Int) :
    () -> Any {

    override fun invoke(): Any {
        return when (type) {
            0 -> ViewModelProvider(dialog).get(PkEventViewModel::class.java)
            else -> ViewModelProvider(dialog.requireActivity()).get(PkCooldownViewModel::class.java)
        }
    }
}

/*
 * Opens the editor for the item at the given adapter position, with the launch context taken from
 * the holder. The item is read at click time, so the position must still be in range then.
 */
package app.contract

import android.view.View
import androidx.appcompat.widget.SlotHolder
import androidx.constraintlayout.widget.ConstraintLayout

class ContractOpenEditorListener(
    private val holder: SlotHolder,
    private val adapter: ContractListAdapter,
    private val position: Int
) : (View?) -> Unit {

    override fun invoke(view: View?) {
        val context = (holder.a as ConstraintLayout).context
        ContractNavigator.startContractEditor(context, adapter.contracts[position])
    }
}

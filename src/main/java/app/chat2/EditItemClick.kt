/*
 * Opens the owner's edit dialog for the row position captured at bind time.
 */
package app.chat2

import android.view.View

class EditItemClick(
    private val adapter: QuickInputAdapter,
    private val position: Int,
) : Function1<@UnsafeVariance View, Unit> {
    override fun invoke(it: View) {
        adapter.owner.showEditDialog(position)
    }

}

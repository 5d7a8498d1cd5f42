/*
 * Text-click handler that opens the owner's edit dialog for the position captured at bind time.
 */
package app.chat2

import android.view.View

class TextItemClick(
    private val adapter: QuickInputAdapter,
    private val position: Int,
) : Function1<@UnsafeVariance View, Unit> {
    override fun invoke(it: View) {
        adapter.owner.showEditDialog(position)
    }

}

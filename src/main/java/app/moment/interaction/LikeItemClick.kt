/*
 * Forwards a clicked like row's interaction to its adapter's callback; the clicked view is
 * ignored.
 */
package app.moment.interaction

import android.view.View
import com.garlerix.model.MomentModel.Interaction

class LikeItemClick(val adapter: LikeInteractionAdapter, val interaction: Interaction) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.callback(interaction)
    }
}

/*
 * Pushes a loaded interaction list into the view model's mutableInteractions through
 * LiveDataHelpers.setOrPostValue.
 */
package app.moment

import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.MomentModel
import kotlin.jvm.internal.Lambda

/* InteractionListUpdater — invoked when interactions load successfully. */

class InteractionListUpdater(val owner: MomentViewModel) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        // A non-List argument throws ClassCastException; element types are not checked here.
        val list = p1 as List<MomentModel.Interaction>
        LiveDataHelpers.setOrPostValue(owner.mutableInteractions, list)
    }
}

/*
 * Wraps a MyInteractionDialogFragment as a one-argument function, so a caller holding an
 * interaction can pass it, with the fragment, to the static showMomentDetails.
 */
package app.moment

import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.garlerix.model.MomentModel
import kotlin.jvm.internal.Lambda

/* InteractionDispatcher — forwards an interaction to the dialog fragment's handler. */

class InteractionDispatcher(val fragment: MyInteractionDialogFragment) :
    Lambda<Unit>(1),
    Function1<MomentModel.Interaction, Unit> {

    override fun invoke(interaction: MomentModel.Interaction) {
        MyInteractionDialogFragment.showMomentDetails(fragment, interaction)
    }
}

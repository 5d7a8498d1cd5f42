/*
 * A one-argument function holding a MyInteractionDialogFragment; each interaction it receives is
 * passed, with that fragment, to the static showMomentDetails.
 */
package app.moment

import com.aldavia.boba.home.moment.interaction.MyInteractionDialogFragment
import com.garlerix.model.MomentModel
import kotlin.jvm.internal.Lambda

/* InteractionNotifier — forwards an interaction to the dialog fragment's handler. */

class InteractionNotifier(val fragment: MyInteractionDialogFragment) :
    Lambda<Unit>(1),
    Function1<MomentModel.Interaction, Unit> {

    override fun invoke(interaction: MomentModel.Interaction) {
        MyInteractionDialogFragment.showMomentDetails(fragment, interaction)
    }
}

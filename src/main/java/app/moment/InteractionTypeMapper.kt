/*
 * Chooses which item view delegate class renders an interaction, based on its type. The shared
 * instance is built with arity 2 to match its two parameters.
 */
package app.moment

import app.moment.interaction.CommentInteractionAdapter
import app.moment.interaction.FollowInteractionAdapter
import app.moment.interaction.LikeInteractionAdapter
import app.moment.interaction.UnknownInteractionAdapter
import com.garlerix.model.MomentModel
import kotlin.jvm.internal.Lambda
import com.drakeet.multitype.ItemViewDelegate
import kotlin.reflect.KClass

/* InteractionTypeMapper — maps each interaction type to a corresponding adapter class. */

class InteractionTypeMapper(arity: Int) :
    Lambda<KClass<out ItemViewDelegate<MomentModel.Interaction, *>>>(arity),
    Function2<Int, MomentModel.Interaction, KClass<out ItemViewDelegate<MomentModel.Interaction, *>>> {

    /* Maps an interaction data item to an adapter class. */

    override fun invoke(
        index: Int,
        interaction: MomentModel.Interaction
    ): KClass<out ItemViewDelegate<MomentModel.Interaction, *>> {
        // Example: a LikeComment interaction returns LikeInteractionAdapter::class; Comment and
        // CommentAt share CommentInteractionAdapter, and any type not listed here falls to
        // UnknownInteractionAdapter, so a delegate class is always returned.
        return when (interaction.type) {
            MomentModel.Interaction.Type.Comment,
            MomentModel.Interaction.Type.CommentAt ->
                CommentInteractionAdapter::class

            MomentModel.Interaction.Type.LikeComment,
            MomentModel.Interaction.Type.LikeMoment ->
                LikeInteractionAdapter::class

            MomentModel.Interaction.Type.Follow ->
                FollowInteractionAdapter::class

            else ->
                UnknownInteractionAdapter::class
        }
    }

    companion object {
        /**
         * Single reusable mapper; it holds no state between calls.
         */
        val instance = InteractionTypeMapper(2)
    }
}

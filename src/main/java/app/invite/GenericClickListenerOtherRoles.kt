package app.invite

import android.view.View
import app.holder.ActionLambdaOtherRoles
import app.priletec.SharedStateViewModel
import app.room.dialog.DialogCallbackHandler
import com.aldavia.boba.room.ChannelCoverDetailActivity
import com.garlerix.model.Models

/**
 * GenericClickListener's kind 25, moved here as it was: its target, a cover preview activity of another
 * version (no layout, no manifest entry), is not in the program and nothing makes this kind (the program's
 * preview is ChannelCoverDetailDialogFragment, kind 26), so this file stays out of the build.
 */
class GenericClickListenerOtherRoles(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            25 -> {
                val activity = target as ChannelCoverDetailActivity
                val viewModel = activity.viewModelDelegate.value as SharedStateViewModel
                Models.channelModel.selectChannelCover(
                    activity.coverId,
                    DialogCallbackHandler(viewModel, ActionLambdaOtherRoles(activity, 4))
                )
            }
        }
    }
}

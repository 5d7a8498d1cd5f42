/*
 * Runs after an admin change request succeeds: broadcasts the grant or removal through the model's
 * message sender, then reports success with an empty message.
 */
package com.garlerix.model

internal class ChannelModelAppointAsAdmin1(
    private val appointing: Boolean,
    private val model: ChannelModel,
    private val targetUser: ChannelModel.UserInChannel,
    private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Needs model.selfInfo to be set, or the !! throws and onResult never runs.
        if (appointing) {
            model.messageSender.onAppointAsAdmin(
                model.selfInfo!!.incomplete(),
                targetUser.incomplete()
            )
        } else {
            model.messageSender.onRemoveFromAdmin(
                model.selfInfo!!.incomplete(),
                targetUser.incomplete()
            )
        }
        onResult(true, "")
    }
}

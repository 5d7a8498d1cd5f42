/*
 * Runs after a super admin change succeeds: undo false broadcasts an appointment, undo true a
 * removal, then success is reported with an empty message.
 */
package com.garlerix.model

internal class ChannelModelAppointAsSuperAdmin1(
    private val undo: Boolean,
    private val model: ChannelModel,
    private val targetUser: ChannelModel.UserInChannel,
    private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Needs model.selfInfo to be set, or the !! throws and onResult never runs.
        if (!undo) {
            model.messageSender.onAppointAsSuperAdmin(
                model.selfInfo!!.incomplete(),
                targetUser.incomplete()
            )
        } else {
            model.messageSender.onRemoveFromSuperAdmin(
                model.selfInfo!!.incomplete(),
                targetUser.incomplete()
            )
        }
        onResult(true, "")
    }
}

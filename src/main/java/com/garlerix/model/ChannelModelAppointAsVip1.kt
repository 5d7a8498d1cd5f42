/*
 * Runs after a VIP change succeeds: broadcasts the appointment or removal through the message
 * sender, then reports success with a localized confirmation.
 */
package com.garlerix.model

import com.aldavia.boba.R

internal class ChannelModelAppointAsVip1(
	private val appointing: Boolean,
	private val model: ChannelModel,
	private val targetUser: ChannelModel.UserInChannel,
	private val onResult: (Boolean, String) -> Unit
) : () -> Unit {
	override fun invoke() {
		// A null model.selfInfo makes the !! throw before any result is reported.
		if (appointing) {
			model.messageSender.onAppointAsVip(
				model.selfInfo!!.incomplete(), targetUser.incomplete())
		} else {
			model.messageSender.onRemoveFromVip(
				model.selfInfo!!.incomplete(), targetUser.incomplete())
		}
		// The success message differs by direction: the set-to-VIP text when appointing, the
		// remove-VIP text otherwise.
		onResult(true, if (appointing) {
			Models.context.getString(R.string.room_controller_set_to_vip)
		} else {
			Models.context.getString(R.string.room_controller_remove_vip)
		})
	}
}

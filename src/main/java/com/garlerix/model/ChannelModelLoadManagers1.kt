/*
 * Success callback that localizes the admin and super-admin lists separately and passes both to
 * onSuccess, admins first.
 */
package com.garlerix.model

internal class ChannelModelLoadManagers1(
    private val onSuccess: (List<ChannelModel.UserInChannel>, List<ChannelModel.UserInChannel>) -> Unit
) : (ChannelManagersResponse) -> Unit {
    override fun invoke(it: ChannelManagersResponse) {
        onSuccess(
            it.adminList.map { bean -> bean.getLocalized() },
            it.superAdminList.map { bean -> bean.getLocalized() }
        )
    }
}

/*
 * Passes the received RoomVipInfo straight to onSuccess, unchanged.
 */
package com.garlerix.model

internal class VipInfoSuccess(
    private val onSuccess: (UserModel.RoomVipInfo) -> Unit,
) : Function1<UserModel.RoomVipInfo, Unit> {
    override fun invoke(it: UserModel.RoomVipInfo) = onSuccess(it)
}

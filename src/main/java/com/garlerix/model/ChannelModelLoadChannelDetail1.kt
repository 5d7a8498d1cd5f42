/*
 * Success callback that builds a ChannelDetail from the response. The channel's id, name, avatar
 * and owner are copied as is. Each admin bean becomes an Admin, and a missing admin list gives an
 * empty list. The optional family is copied field by field and stays null when absent.
 */
package com.garlerix.model

internal class ChannelModelLoadChannelDetail1(
    private val onSuccess: (ChannelModel.ChannelDetail) -> Unit
) : (ChannelDetailResponse) -> Unit {
    override fun invoke(it: ChannelDetailResponse) {
        onSuccess(
            ChannelModel.ChannelDetail(
                ChannelModel.ChannelDetail.Channel(
                    it.channel.channelId,
                    it.channel.channelName,
                    it.channel.avatarUrl,
                    it.channel.ownerAccountId
                ),
                it.adminList?.map { bean ->
                    val userId = bean.userId
                    val nickname = bean.nickname
                    // Only a status of exactly 1 marks an admin active; 0, 2 or any other value
                    // gives false.
                    val active = bean.status == 1
                    val gender = parseGender(bean.gender)
                    val role = parseRole(bean.powerType)
                    // Admin takes role before active and gender, an order that differs from the
                    // reads above.
                    ChannelModel.ChannelDetail.Admin(userId, nickname, role, active, gender)
                } ?: emptyList(),
                it.family?.let { family ->
                    ChannelModel.ChannelDetail.Family(
                        family.familyId,
                        family.name,
                        family.accountId,
                        family.avatarUrl,
                        family.memberCount
                    )
                }
            )
        )
    }
}

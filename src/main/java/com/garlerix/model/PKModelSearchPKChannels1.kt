/*
 * Converts a page of channel search beans into PKChannelInSearch values and passes the list to
 * onSuccess.
 */
package com.garlerix.model

import com.garlerix.model.PKModel.PKChannelInSearch

internal class PKModelSearchPKChannels1(private val onSuccess: (List<PKChannelInSearch>) -> Unit):(PageBean<PKChannelBean>)->Unit{
    override fun invoke(it: PageBean<PKChannelBean>) {
        // Only records are read and paging fields are ignored. A pkStatus of 1 sets pkRunning and
        // a pkActive of 1 sets pkEnable; any other value, such as 0, gives false.
        val channels = it.records.map { bean ->
            PKChannelInSearch(
                channelId = bean.channelId,
                channelName = bean.channelName,
                channelType = parseChannelType(bean.channelType),
                iconUrl = bean.avatarUrl,
                gameName = bean.gameName,
                pkRunning = bean.pkStatus == 1,
                pkEnable = bean.pkActive == 1,
                ownerAccountId = bean.ownerAccountId
            )
        }
        onSuccess(channels)
    }
}

/*
 * Maps a page of channel records to localized channels with the model's extension and hands only
 * that list to onSuccess.
 */
package com.garlerix.model

internal class FamilyModelLoadBroadCasterChannelListCallback(
    private val onSuccess: (List<FamilyModel.BroadCasterChannel>) -> Unit,
    private val model: FamilyModel
) : (PageBean<AnchorChannel>) -> Unit {

    override fun invoke(response: PageBean<AnchorChannel>) {
        val channelList = response.records
        onSuccess(
            channelList.map { with(model) { it.localized } }
        )
    }
}

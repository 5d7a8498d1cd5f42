/*
 * Receives a page of ChannelInSearchBean and localizes it through localized() with
 * ChannelInfoMapper2 as the item converter. It then forwards the resulting MainModel.Page to
 * onSuccess.
 */
package com.garlerix.model

class LoadChannelsCallback2 constructor(
    private val onSuccess: (MainModel.Page<MainModel.ChannelInfoInSearch>) -> Unit
) : (PageBean<ChannelInSearchBean>) -> Unit {

    override fun invoke(response: PageBean<ChannelInSearchBean>) {
        onSuccess(response.localized(ChannelInfoMapper2))
    }
}

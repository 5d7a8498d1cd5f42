/*
 * Receives a page of ChannelInSearchBean and localizes it through localized() with
 * ChannelInfoMapper as the item converter. It then forwards the resulting MainModel.Page to
 * onSuccess.
 */
package com.garlerix.model

class LoadChannelsCallback constructor(private val onSuccess: (MainModel.Page<MainModel.ChannelInfoInSearch>) -> Unit) : (PageBean<ChannelInSearchBean>) -> Unit {

    override fun invoke(response: PageBean<ChannelInSearchBean>) {
        onSuccess(response.localized(ChannelInfoMapper))
    }
}

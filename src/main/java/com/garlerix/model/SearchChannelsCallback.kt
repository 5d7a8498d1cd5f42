/*
 * Takes a page of ChannelInSearchBean and localizes it with SearchChannelInfoMapper as the item
 * converter. It then delivers the resulting MainModel.Page to onSuccess.
 */
package com.garlerix.model

class SearchChannelsCallback constructor(
    private val onSuccess: (MainModel.Page<MainModel.ChannelInfoInSearch>) -> Unit
) : (PageBean<ChannelInSearchBean>) -> Unit {

    override fun invoke(response: PageBean<ChannelInSearchBean>) {
        onSuccess(response.localized(SearchChannelInfoMapper))
    }
}

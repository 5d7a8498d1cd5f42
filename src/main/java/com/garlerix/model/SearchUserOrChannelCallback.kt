/*
 * Converts a combined search response into localized channel and user lists, passed to onSuccess
 * in that order. A null chatchannel or user field becomes an empty list, so onSuccess never
 * receives null.
 */
package com.garlerix.model

class SearchUserOrChannelCallback constructor(
    private val onSuccess: (List<MainModel.ChannelInfoInSearch>, List<MainModel.UserInfoInSearch>) -> Unit
) : (SearchUserOrChannelResponse) -> Unit {

    override fun invoke(response: SearchUserOrChannelResponse) {
        onSuccess(
            response.chatchannel?.map { it.getLocalized() } ?: emptyList(),
            response.user?.map { it.getLocalized() } ?: emptyList(),
        )
    }
}

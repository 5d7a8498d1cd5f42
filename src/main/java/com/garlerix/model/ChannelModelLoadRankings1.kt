/*
 * Success callback passing the localized rankings, or an empty list when rankings is null, plus
 * the caller's own localized entry.
 */
package com.garlerix.model

internal class ChannelModelLoadRankings1(
    private val onSuccess: (List<MainModel.UserInRankings>, MainModel.UserInRankings) -> Unit
) : (ChannelRankingsResponse) -> Unit {
    override fun invoke(it: ChannelRankingsResponse) {
        onSuccess(
            it.rankings?.map { bean -> bean.getLocalized() } ?: emptyList(),
            it.self.getLocalized()
        )
    }
}

/*
 * Holds a nullable ranking list plus a separate, always non-null self entry.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ChannelRankingsResponse(
    val rankings: List<UserInRankingBean>?,
    val self: UserInRankingBean
)

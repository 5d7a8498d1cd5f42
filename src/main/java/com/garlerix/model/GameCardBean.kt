/*
 * Immutable holder for one game card: owner profile, game and card ids, optional zone and dan
 * entries, and a nullable list of styles.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class GameCardBean(
    val userId: String?,
    val avatarUrl: String?,
    val nickname: String?,
    val gameCardId: Int,
    val gameNickname: String?,
    val gameMenuid: Int,
    val gameName: String,
    val gameIcon: String?,
    val zoneMenuid: Int?,
    val zoneName: String?,
    val danMenuid: Int?,
    val danName: String?,
    val gameStyles: List<GameStyleBean>?,
) {

    @Keep
    data class GameStyleBean(
        val gameStyleId: Int,
        val gameStyleName: String,
    )
}

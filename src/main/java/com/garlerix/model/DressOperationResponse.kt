package com.garlerix.model

import androidx.annotation.Keep

/**
 * syviNexType picks what WearDressResultHandler stores: 3 avatar, 102 homepage.
 */
@Keep
data class DressOperationResponse(
    val targetId: String?,
    val dressIconSvga: String?,
    val syviNexName: String?,
    val syviNexIcon: String?,
    val syviNexType: Int,
    val effectUrl: String?
)

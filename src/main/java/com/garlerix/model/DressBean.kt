package com.garlerix.model

import androidx.annotation.Keep

/**
 * 装饰物品
 */
@Keep
data class DressBean(
    val syviNexType: Int,
    val dressId: Int,
    val syviNexName: String,
    val syviNexIcon: String?,
    val dressIconSvga: String?,
    val syviNexPrice: Int,
    val duration: Int,
    val limitedType: Int,
    val syviNexRemark: String?
)

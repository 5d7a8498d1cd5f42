package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OwnDressBean(
    val syviNexType: Int, //; 装扮类型
    val userSyviNexId: Int,//; 用户装扮id
    val dressId: Int, //装扮Id
    val syviNexName: String, //装扮展示名
    val syviNexIcon: String?, //装扮图标
    val dressIconSvga: String?, // 装扮SVGA动画
    val syviNexPrice: Int, //装扮价格
    val duration: Int, //; //装扮时长
    val syviNexStatus: Int, //装扮状态
    val effectiveTime: Long?, //; 生效时间
    val expireTime: Long?, //; 过期时间
    val limitedType: Int, //; 限制类型
    val syviNexRemark: String?, //; 装扮说明
)

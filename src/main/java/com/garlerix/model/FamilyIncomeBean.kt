package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class FamilyIncomeBean(
    val familyId: String,             //公会ID
    val searchTime: Long,             //查询时间
    val channelId: String,            //频道ID
    val channelName: String?,         //频道名称
    val channelAccountId: Long,       //频道Account ID
    val todayDiamondAmount: Long,     //今日钻石数量
    val todayCrystalAmount: Long,     //今日水晶数量
    val monthCrystalAmount: Long      //本月水晶数量
)

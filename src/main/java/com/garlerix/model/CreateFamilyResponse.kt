package com.garlerix.model

import androidx.annotation.Keep

/**
 * 家族创建响应
 */
@Keep
data class CreateFamilyResponse(
    // 返回字段
    val familyInfo: FamilyAnnouncement,
    val family: FamilyInfoBean,
    val powerType: String?,
    val familyRank: Int?,
    val applyState: Int?,
    val signedFamily: Int,
    val familyApplySign: Int?,
    val familySignRecordId: Long?,
    val familySign: Int?,
    val familyAnchor: Int?,
    val familyLookSign: Int?
)

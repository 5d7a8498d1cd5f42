/*
 * Holds one linked identity record with verification flag, nickname and phone parts, and maps its
 * raw type string to BindInfoType.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class BindInfoBean(
    val identityType: String,
    val identityTypeName: String?,
    val createTime: String,
    val verified: Int,
    /**
     * 昵称
     */
    val nickname: String?,
    /**
     * 三方平台唯一标识，MOBILE_PHONE 是手机号等
     */
    val identifier: String?,
    val mcc: String?,
    val pureMobile: String?
) {
    /**
     * Recomputed on every read; matching is exact and case-sensitive, so "line" or any unlisted
     * value such as "EMAIL" yields Unknown.
     */
    val identityTypeEnum: BindInfoType
        get() = when (identityType) {
            "LINE" -> BindInfoType.Line
            "MOBILE_PHONE" -> BindInfoType.Mobile
            "FACEBOOK" -> BindInfoType.Facebook
            "GOOGLE" -> BindInfoType.Google
            else -> BindInfoType.Unknown
        }
}

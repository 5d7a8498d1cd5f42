package com.garlerix.model

import androidx.annotation.Keep

/**
 * 设置信息响应
 */
@Keep
class SettingInfoResponse(
    val userSetting: LoginResponse.UserSetting,
)

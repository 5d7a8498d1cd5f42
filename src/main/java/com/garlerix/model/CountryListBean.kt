package com.garlerix.model

import androidx.annotation.Keep

/**
 * 获取世界国家区号列表
 */
@Keep
data class CountryListBean(
    /**
     * 国家代码
     */
    val countryCode: String,
    /**
     * 英文名
     */
    val countryEnName: String,
    /**
     * 简体中文名
     */
    val countryZhCnName: String,
    /**
     * 繁体中文名
     */
    val countryZhTwName: String,
    /**
     * 区号
     */
    val mobilePrefix: String?,
    /**
     * 英文名
     */
    val en_US: String,
    /**
     * 简体
     */
    val zh_CN: String,
    /**
     * 繁体
     */
    val zh_TW: String,

    val id: Int
)

package com.garlerix.model

import androidx.annotation.Keep

/**
 * 分页返回数据类
 */
@Keep
data class PageBean<out T>(
    val current: Int,
    val total: Int,
    val pages: Int,
    val size: Int,
    val records: List<T>,
)

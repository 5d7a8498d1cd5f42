package com.garlerix.model

import androidx.annotation.Keep

/**
 * 父分类
 */
@Keep
data class Parent(
    val id: Long,
    val label: String,
    val pid: Int
)

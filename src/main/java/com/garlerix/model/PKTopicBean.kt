package com.garlerix.model

import androidx.annotation.Keep

/**
 * PK话题响应数据类
 */
@Keep
data class PKTopicBean(
    val code: String,
    val name: String,
    val id: String,
    val status: String
)

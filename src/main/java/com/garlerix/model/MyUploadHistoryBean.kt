/*
 * One uploaded video's path, storage URL, MD5, status and size, preserved by @Keep under
 * shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MyUploadHistoryBean(
    val devicePath: String,
    val obsUrl: String,
    val md5: String,
    val status: Int,
    val videoSize: Int,
    val videoName: String?,
)

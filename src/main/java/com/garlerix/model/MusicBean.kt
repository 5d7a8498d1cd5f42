/*
 * Immutable music file record in which only id, md5, path and the numeric fields are non-nullable.
 */
package com.garlerix.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class MusicBean(
    val id: String,
    val md5: String,
    val musicName: String?,
    val fileName: String?,
    val suffixName: String?,
    val singer: String?,
    val note: String?,
    val creator: String?,
    val ctime: String?,
    val path: String,
    val icon: String?,
    val size: Long,
    val status: Int,
    val hot: Int,
    val verify: Int,
    val tag: Int,
)

/*
 * Holds iconList, a non-null list of strings; @Keep stops code shrinking from removing it.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class MatchAvatarUrlsBean(
    val iconList: List<String>,
)

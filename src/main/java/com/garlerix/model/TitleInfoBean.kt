/*
 * Title data: an id and a name with a start and an end level.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class TitleInfoBean(
  val titleId: Int,
  val name: String,
  val startLevel: Int,
  val endLevel: Int
)

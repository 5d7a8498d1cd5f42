/*
 * Holds a nullable list of ModeBean and two nullable Int switch values.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class DataMapBean(

    val models: List<ModeBean>?,

    val giftSwich: Int?,

    val activitySwich: Int?

)

/*
 * Wraps one recordSignId string; @Keep exempts the class from code shrinking and renaming.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
data class OperateSignReturnBean(
    val recordSignId:String
)

/*
 * Holds a single non-null Long time value, kept intact through shrinking by @Keep.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionRectifyRoom(val time: Long)

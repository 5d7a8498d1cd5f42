/*
 * Holds one seat position string; @Keep keeps it intact through code shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionJoinSeatSuccess(val position: String)

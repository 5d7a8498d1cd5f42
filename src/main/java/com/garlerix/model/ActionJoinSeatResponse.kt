/*
 * Pairs a seat position with a response string, both required and non-null.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionJoinSeatResponse(val position: String, val response: String)

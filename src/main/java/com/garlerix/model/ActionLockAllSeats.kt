/*
 * Wraps a single required response string and, unlike ActionLockSeat, has no seat position.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionLockAllSeats(val response: String)

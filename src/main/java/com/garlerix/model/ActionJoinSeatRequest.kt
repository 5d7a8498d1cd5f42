/*
 * Holds only the requested seat position, as a non-null string preserved by @Keep.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionJoinSeatRequest(val position: String)

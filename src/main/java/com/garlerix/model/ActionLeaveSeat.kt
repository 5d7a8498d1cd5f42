/*
 * Carries one non-null seat position string; @Keep keeps it from being stripped.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionLeaveSeat(val position: String)

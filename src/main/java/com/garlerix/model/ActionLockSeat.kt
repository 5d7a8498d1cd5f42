package com.garlerix.model

import androidx.annotation.Keep

/**
 * 锁位/解锁
 */
@Keep
class ActionLockSeat(val position: String, val response: String)

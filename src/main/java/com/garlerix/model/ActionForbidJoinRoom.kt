/*
 * Wraps one required response string; @Keep stops shrinkers from removing or renaming it.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionForbidJoinRoom(val response: String)

/*
 * Wraps a required response string; @Keep preserves its name and field under shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionForbidSendMessage(val response: String)

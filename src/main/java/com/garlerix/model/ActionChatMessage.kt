/*
 * Carries message text. phraseEffectUrl is optional and defaults to null when not given.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionChatMessage(val msg: String, val phraseEffectUrl: String? = null)

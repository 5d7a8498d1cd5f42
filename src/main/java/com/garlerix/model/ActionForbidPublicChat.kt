/*
 * Holds a single integer forbidding value; @Keep preserves the class through code shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionForbidPublicChat(val forbidding: Int)

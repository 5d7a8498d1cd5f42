/*
 * Wraps a required PKInfoBean as pkGameInfo; @Keep shields it from code shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionPKStart(val pkGameInfo: PKInfoBean)

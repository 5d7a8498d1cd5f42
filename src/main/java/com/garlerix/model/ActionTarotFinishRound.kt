/*
 * Wraps a non-null TarotGameBean as tarotGame, the same shape as the other ActionTarot classes.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionTarotFinishRound(val tarotGame: TarotGameBean)

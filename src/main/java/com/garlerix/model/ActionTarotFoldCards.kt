/*
 * Carries a single required TarotGameBean in tarotGame; @Keep preserves it under shrinking.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionTarotFoldCards(val tarotGame: TarotGameBean)

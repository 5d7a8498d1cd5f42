/*
 * Holds one non-null TarotGameBean field named tarotGame, kept by @Keep from removal.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionTarotReadCards(val tarotGame: TarotGameBean)

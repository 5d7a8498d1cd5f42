/*
 * Carries one non-null TarotGameBean as tarotGame; @Keep stops shrinkers from renaming it.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionTarotStartRound(val tarotGame: TarotGameBean)

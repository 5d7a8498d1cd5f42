/*
 * Wraps a required TarotGameBean, like the other ActionTarot classes, protected from shrinking by
 * @Keep.
 */
package com.garlerix.model

import androidx.annotation.Keep

@Keep
class ActionTarotShowCards(val tarotGame: TarotGameBean)

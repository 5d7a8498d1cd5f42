/*
 * Lowers the model's pkGameInfo countdown by 1000, stopping at zero or otherwise notifying the
 * listener.
 */
package com.garlerix.model

internal class PKModelStartPKCountdown1Run1(private val model:PKModel):()->Unit{
    override fun invoke() {
        if (model.pkGameInfo != null) {
            model.pkGameInfo?.countdown = model.pkGameInfo!!.countdown - 1000

            // For example, 1500 becomes 500 and notifies, while 500 becomes -500, which stops the
            // countdown and clamps it to 0 without notifying.
            if (model.pkGameInfo!!.countdown <= 0) {

                model.stopPKCountdown()
                model.pkGameInfo!!.countdown = 0

            } else {
                model.eventListener?.onPKInfoChange()
            }
        }
    }
}

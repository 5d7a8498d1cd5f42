/*
 * Repeatedly runs an action on Models.handler every internal milliseconds until the action returns
 * true or cancel is called.
 */
package com.garlerix.model

class HandlerTimer(val internal: Long) {

    private var action: (() -> Boolean)? = null

    private val runner = object : Runnable{
        override fun run() {
            action?.let { action ->
                if (!action()) {
                    Models.handler.postDelayed(this, internal)
                }
            }
        }
    }

    fun cancel() {
        action = null
        Models.handler.removeCallbacks(runner)
    }

    val running get() = action != null

    /**
     * The action stays set after it returns true, so running stays true and a second start throws
     * until cancel is called.
     */
    fun startUntil(action: () -> Boolean) {

        if (this.action != null) {
            throw Exception("Repeat start timer!!")
        }

        this.action = action
        Models.handler.postDelayed(runner, internal)
    }
}

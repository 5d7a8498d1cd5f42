package com.garlerix.model

// Result handler that ignores the outcome of sending an interaction message.
private object SendInteractionMessageCallback : (Boolean, Int) -> Unit {
    /**
     * Both arguments are discarded; calling this always just returns Unit.
     */
    override fun invoke(flag: Boolean, value: Int) = Unit
}

package com.garlerix.model

/**
 * Passes on whether the [VideoPower] has its manager flag set (manager == 1).
 */
internal class PlayPowerSuccessHandler(
    val onSuccess: (Boolean) -> Unit
) : (VideoPower) -> Unit {
    /**
     * Any other manager value, including 0 or 2, yields false.
     */
    override fun invoke(it: VideoPower) {
        onSuccess(it.manager == 1)
    }
}

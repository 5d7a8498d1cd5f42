package com.garlerix.model

/**
 * Throws NullPointerException if the response, targetId or syviNexName is null.
 */
class GiveDressTargetHandler (
    private val onSuccess: ((String, String) -> Unit),
) : (DressOperationResponse?) -> Unit {
    override fun invoke(response: DressOperationResponse?) {
        onSuccess(response?.targetId!!, response.syviNexName!!)
    }
}

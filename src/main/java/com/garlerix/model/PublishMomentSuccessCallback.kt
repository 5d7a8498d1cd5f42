package com.garlerix.model

/**
 * Forwards the received MomentBean, after getLocalized, to the wrapped single-value handler.
 */
private class PublishMomentSuccessCallback(val onSuccess: (Any) -> Unit) : (MomentBean) -> Unit {
    override fun invoke(it: MomentBean) = onSuccess(it.getLocalized())
}

/*
 * Takes one MomentBean, calls getLocalized on it, and forwards that single result.
 */
package com.garlerix.model

private class LoadMomentDetailSuccessCallback(val onSuccess: (Any) -> Unit) : (MomentBean) -> Unit {
    override fun invoke(it: MomentBean) = onSuccess(it.getLocalized())
}

/*
 * Passes the result of getLocalized() on the bean to the wrapped success callback, not the bean
 * itself.
 */
package com.garlerix.model

class CheckVideoSaveInObsSuccessAdapter(private val onSuccess: (Any?) -> Unit) : (MyUploadHistoryBean) -> Unit {

    override fun invoke(it: MyUploadHistoryBean) = onSuccess.invoke(it.getLocalized())
}

/*
 * Maps each upload-history bean through getLocalized and passes the new list, in the same order
 * and length, to onSuccess.
 */
package com.garlerix.model

private class LoadVideoUploadHistoryMapper(private val onSuccess: (List<Any?>) -> Unit) :
    (List<MyUploadHistoryBean>) -> Unit {
    override fun invoke(it: List<MyUploadHistoryBean>) {
        onSuccess(it.map { bean ->
            bean.getLocalized()
        })
    }
}

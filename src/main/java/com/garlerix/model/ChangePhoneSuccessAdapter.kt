/*
 * Passes the possibly null success data straight through to the wrapped callback unchanged.
 */
package com.garlerix.model

class ChangePhoneSuccessAdapter<T : Any?>(private val onSuccess: (T?) -> Unit) : (T?) -> Unit {

    override fun invoke(data: T?) = onSuccess.invoke(data)
}

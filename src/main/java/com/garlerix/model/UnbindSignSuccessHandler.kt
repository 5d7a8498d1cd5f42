/*
 * Drops the value it receives and calls the no-argument onSuccess.
 */
package com.garlerix.model

class UnbindSignSuccessHandler(private val onSuccess: () -> Unit): Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        onSuccess()
    }
}

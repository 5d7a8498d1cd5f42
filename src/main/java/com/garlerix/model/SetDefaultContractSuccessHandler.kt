/*
 * Discards the payload and calls the argument-free onSuccess callback.
 */
package com.garlerix.model

internal class SetDefaultContractSuccessHandler(private val onSuccess: () ->Unit): Function1<Any?, Unit>  {
    override fun invoke(p1: Any?) {
        onSuccess()
    }
}

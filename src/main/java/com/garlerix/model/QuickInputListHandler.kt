/*
 * Passes the received mutable list straight to onSuccess, without copying or filtering it.
 */
package com.garlerix.model

class QuickInputListHandler (
    private val onSuccess: (MutableList<QuickInput>) -> Unit,
) : (MutableList<QuickInput>) -> Unit {
    override fun invoke(it: MutableList<QuickInput>) {
        onSuccess(it)
    }
}

/*
 * Passes the payload's toString to onSuccess, so a null payload becomes the text "null".
 */
package com.garlerix.model

internal class SetQuickInputStringHandler(private val onSuccess:(the:String) ->Unit): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        onSuccess(p1.toString())
    }
}

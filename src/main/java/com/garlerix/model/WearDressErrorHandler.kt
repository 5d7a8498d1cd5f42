/*
 * Turns an error message into a failed (false, message) result callback.
 */
package com.garlerix.model

class WearDressErrorHandler(private val onResult:(Boolean,String)->Unit):(String)->Unit {
    override fun invoke(it: String) {
        onResult.invoke(false,it)
    }
}

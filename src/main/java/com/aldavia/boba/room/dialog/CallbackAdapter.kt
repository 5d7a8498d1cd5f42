/*
 * Wraps a string lambda as a Function1, passing each URL straight through.
 */
package com.aldavia.boba.room.dialog

class CallbackAdapter(
    private val callback: (String) -> Unit
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        callback(url)
    }

}

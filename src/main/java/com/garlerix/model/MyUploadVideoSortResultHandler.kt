/*
 * Discards the result and reports ok = true with an empty error.
 */
package com.garlerix.model

class MyUploadVideoSortResultHandler(private val onResult: (ok: Boolean, error: String?) -> Unit): (Any?) -> Unit {
    override fun invoke(result: Any?) {
        onResult(true, "")
    }
}

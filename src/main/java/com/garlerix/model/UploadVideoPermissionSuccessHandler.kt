/*
 * Ignores whatever data arrives, null included, and always calls onResult with true and an empty
 * string.
 */
package com.garlerix.model

internal class UploadVideoPermissionSuccessHandler(private val onResult: (Boolean, String) -> Unit) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        onResponse(p1)
    }

    private fun onResponse(data: Any?) {
        onResult.invoke(true, "")
    }
}

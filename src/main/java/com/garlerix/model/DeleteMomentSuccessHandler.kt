/*
 * Always reports success with an empty message and ignores whatever data arrives.
 */
package com.garlerix.model

class DeleteMomentSuccessHandler(
    private val onResult: (success: Boolean, msg: String?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        onResult.invoke(true, "")
    }
}

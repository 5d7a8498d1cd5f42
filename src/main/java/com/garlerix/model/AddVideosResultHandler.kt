/*
 * Reports success as onResult(true, "") whatever payload arrives.
 */
package com.garlerix.model

class AddVideosResultHandler(
    private val onResult: (Boolean, String?) -> Unit) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        onResult(true, "")
    }
}

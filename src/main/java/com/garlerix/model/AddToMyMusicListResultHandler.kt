/*
 * Turns any success payload into onResult(true, ""), ignoring the payload itself.
 */
package com.garlerix.model

class AddToMyMusicListResultHandler(
        private val onResult: (Boolean, String?) -> Unit) :
        (Any?) -> Unit {
    override fun invoke(it: Any?) {
        onResult(true, "")
    }
}

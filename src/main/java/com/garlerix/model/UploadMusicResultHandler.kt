/*
 * Always reports success with an empty message and ignores its argument.
 */
package com.garlerix.model

class UploadMusicResultHandler(private val onResult: (Boolean, String) -> Unit): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        onResult(true, "")
    }
}

/*
 * Ignores the payload and always reports true with an empty message.
 */
package com.garlerix.model

internal class ReportVideoInfoSuccessHandler(
        private val onResult:(Boolean,String?)->Unit
) : Function1<Any?,Unit>{
    override fun invoke(data: Any?) {
        onResult.invoke(true,"")
    }
}

/*
 * Adapts a success callback by ignoring the payload and reporting true.
 */
package com.garlerix.model

internal class ReportUserSuccessHandler(
        private val onResult:(Boolean,String)->Unit
) : Function1<Any?,Unit>{
    override fun invoke(data: Any?) {
        onResult.invoke(true,"")
    }
}

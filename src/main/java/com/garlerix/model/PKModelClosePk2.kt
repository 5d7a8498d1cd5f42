/*
 * Forwards a received string to onResult as a false outcome.
 */
package com.garlerix.model

/**
 * 关闭PK
 */internal class PKModelClosePk2(private val onResult: (Boolean, String?) -> Unit):(String)->Unit{
    override fun invoke(it: String) {
        onResult(false, it)
    }
}

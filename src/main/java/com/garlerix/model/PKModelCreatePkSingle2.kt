/*
 * Relays the incoming string to onResult, flagging the outcome false.
 */
package com.garlerix.model

/**
 * 创建单人PK
 */internal class PKModelCreatePkSingle2(val onResult: (Boolean, String?) -> Unit):(String)->Unit{
    override fun invoke(it: String) {
        onResult(false, it)
    }
}

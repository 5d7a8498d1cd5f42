/*
 * Passes the incoming string to onResult with a false flag.
 */
package com.garlerix.model

/**
 * 创建多人PK
 */
internal class PKModelCreatePkTeam2(private val onResult: (Boolean, String?) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        onResult(false, it)
    }
}

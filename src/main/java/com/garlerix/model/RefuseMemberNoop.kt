/*
 * Callback that ignores both its Boolean and nullable Int arguments and returns Unit.
 */
package com.garlerix.model

internal object RefuseMemberNoop : (Boolean, Int?) -> Unit {
    override fun invoke(p1: Boolean, p2: Int?) = Unit
}

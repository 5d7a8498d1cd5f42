/*
 * No-op (Boolean, Int?) callback; both arguments are ignored.
 */
package com.garlerix.model

internal object PKModelRequestPK1111 : (Boolean, Int?) -> Unit {
    override fun invoke(p1: Boolean, p2: Int?) {

    }
}

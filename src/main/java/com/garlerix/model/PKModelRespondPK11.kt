/*
 * No-op send-result callback; the Boolean and Int? arguments are ignored.
 */
package com.garlerix.model

internal object PKModelRespondPK11 : (Boolean, Int?) -> Unit {
    override fun invoke(p1: Boolean, p2: Int?) {

    }
}

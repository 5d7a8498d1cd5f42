/*
 * Stateless no-op listener: calling it with any string has no effect.
 */
package com.garlerix.model

object PagesItemListener : (String) -> Unit {
    override fun invoke(p1: String) {

    }
}

/*
 * Stateless no-op listener: calling it with any Int and list does nothing.
 */
package com.garlerix.model

object PagesChangeListener : (Int, List<Any>) -> Unit {
    override fun invoke(p1: Int, p2: List<Any>) {

    }
}

/*
 * Passes the localized form of a gift count result on to onSuccess.
 */
package com.garlerix.model

internal class LoadCountGiftSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (CountGiftBean) -> Unit {
    override fun invoke(p1: CountGiftBean) {
        onSuccess.invoke(p1.getLocalized())
    }

}

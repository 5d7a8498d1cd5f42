/*
 * Localizes each backpack gift in the received page and passes the resulting page to onSuccess.
 */
package com.garlerix.model

internal class LoadBackpackGiftsSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (PageBean<BackpackGiftBean>) -> Unit {
    override fun invoke(p1: PageBean<BackpackGiftBean>) {
        onSuccess.invoke(p1.localized { item -> item.getLocalized() })
    }

}

/*
 * Localizes each gift in the received page and passes the localized page to onSuccess.
 */
package com.garlerix.model

internal class LoadAllGiftsSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (PageBean<ListGiftBean>) -> Unit {
    override fun invoke(p1: PageBean<ListGiftBean>) {
        onSuccess.invoke(p1.localized { item -> item.getLocalized() })
    }

}

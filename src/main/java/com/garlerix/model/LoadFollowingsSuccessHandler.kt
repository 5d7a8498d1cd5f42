/*
 * Localizes each following entry in the received page and passes the localized page to onSuccess.
 */
package com.garlerix.model

internal class LoadFollowingsSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (PageBean<FollowUserBean>) -> Unit {
    override fun invoke(p1: PageBean<FollowUserBean>) {
        onSuccess.invoke(p1.localized { it.getLocalized() })
    }

}

/*
 * Passes the localized form of a PictureBean success result on to onSuccess.
 */
package com.garlerix.model

internal class AddToGalbeRenSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (PictureBean) -> Unit {
    override fun invoke(p1: PictureBean) {
        onSuccess.invoke(p1.getLocalized())
    }

}

/*
 * Localizes each picture in the received list, in order, and passes the new list to onSuccess.
 */
package com.garlerix.model

internal class LoadGalbeRenSuccessHandler(
    private val onSuccess: (Any?) -> Unit
) : (List<PictureBean>) -> Unit {
    override fun invoke(list: List<PictureBean>) {
        onSuccess.invoke(list.map { picture -> picture.getLocalized() })
    }

}

/*
 * Passes a list of OccupationDataList unchanged to the success callback; the class is visible only
 * inside this file.
 */
package com.garlerix.model

private class UserModelUserOccupationSuccessHandler(
    private val onSuccess: (List<OccupationDataList>) -> Unit
) : Function1<List<OccupationDataList>, Unit> {
    override fun invoke(list: List<OccupationDataList>) {
        onSuccess(list)
    }
}

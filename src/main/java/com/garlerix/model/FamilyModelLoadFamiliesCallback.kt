/*
 * Converts a paged family response into the main model's page type, localizing each record, and
 * passes it to onSuccess.
 */
package com.garlerix.model

internal class FamilyModelLoadFamiliesCallback(
    private val onSuccess: (MainModel.Page<FamilyModel.FamilyInfo>) -> Unit
) : (PageBean<FamilyInfoBean>) -> Unit {

    override fun invoke(response: PageBean<FamilyInfoBean>) {
        onSuccess(
            response.localized { info -> info.localized() }
        )
    }
}

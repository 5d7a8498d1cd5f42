/*
 * Builds FamilyInfo from the response's family plus its announcement text and time, and passes it
 * to onSuccess without touching model state.
 */
package com.garlerix.model

internal class ModifyFamilyInfoCallback(private val onSuccess: (info: FamilyModel.FamilyInfo) -> Unit) : (CreateFamilyResponse) -> Unit {
    override fun invoke(it: CreateFamilyResponse) {
        val familyInfo = it.family.localized(it.familyInfo.announcement, it.familyInfo.announcementTime)
        onSuccess.invoke(familyInfo)
    }
}

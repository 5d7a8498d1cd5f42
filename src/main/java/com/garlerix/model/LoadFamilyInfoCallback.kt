/*
 * Turns a CreateFamilyResponse into a FamilyInfoEx for onSuccess, mapping raw strings and integer
 * codes to the model's role, sign-status and examine-stage values. Only when familyId equals
 * model.beingInFamilyId does it also write sign data into the shared FamilyModel and check the
 * role, and that happens before onSuccess runs.
 */
package com.garlerix.model

internal class LoadFamilyInfoCallback(private val familyId: String, private val model: FamilyModel, private val onSuccess: (info: FamilyModel.FamilyInfoEx) -> Unit) : (CreateFamilyResponse) -> Unit {
    override fun invoke(it: CreateFamilyResponse) {
        // Any other string gives a null role, which is still passed on to checkMyFamilyRoleChange
        // and FamilyInfoEx.
        val role = when (it.powerType) {
            "OWNER" -> FamilyModel.Role.Owner
            "DEPUTYCHIEF" -> FamilyModel.Role.DeputyOwner
            "NORMAL" -> FamilyModel.Role.Member
            else -> null
        }

        // Sign info and role are only cached for the family the user is currently in.
        val shouldStore = familyId == model.beingInFamilyId
        if (shouldStore) {
            model.beingInFamilyHasSignedChannel = it.signedFamily == 1
            val familySignInfo = FamilyModel.FamilySignInfo(
                it.familySign == 1,
                it.familyAnchor == 1,
                when (it.familyApplySign) {
                    // Codes 0 to 5 map one-to-one; any other value, such as 7, falls back to
                    // NotShow just like 0.
                    0 -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.NotShow
                    1 -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.NotCertification
                    2 -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.NotSign
                    3 -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.Signed
                    4 -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.Nonage
                    5 -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.IdentifyAlreadySigned
                    else -> FamilyModel.FamilySignInfo.FamilyApplySignStatus.NotShow
                },
                it.familyLookSign == 1,
                it.familySignRecordId?.toString()
            )
            model.myFamilySignInfo = familySignInfo
            if (!model.checkMyFamilyRoleChange(role)) {
                // Reached only when checkMyFamilyRoleChange returns false; the current role value
                // is re-posted to the menu LiveData.
                model._myFamilyMenuRefreshLiveData.postValue(model._myFamilyRoleLiveData.value)
            }
        }
        val info = it.family.localized(it.familyInfo.announcement, it.familyInfo.announcementTime)
        // An applyState outside 0 to 4 gives a null stage.
        val examine = when (it.applyState) {
            0 -> FamilyModel.ExamineStage.Examining
            1 -> FamilyModel.ExamineStage.Accepted
            2 -> FamilyModel.ExamineStage.Refused
            3 -> FamilyModel.ExamineStage.Recall
            4 -> FamilyModel.ExamineStage.Invalidation
            else -> null
        }

        val examineInfo = FamilyModel.FamilyInfoEx(info, role, it.familyRank, examine, it.signedFamily == 1)
        onSuccess.invoke(examineInfo)
    }
}

/*
 * After joining a family, sends a family message to each admin in the response, then reports
 * success to the caller.
 */
package com.garlerix.model

internal class FamilyModelJoinFamilyCallback(
    private val familyInfo: FamilyModel.FamilyInfo,
    private val onResult: (Boolean, String) -> Unit
) : (JoinFamilyResponse) -> Unit {

    override fun invoke(response: JoinFamilyResponse) {
        // A null admin list sends nothing; each message passes type 0 and its result is ignored.
        response.adminList?.forEach {
            Models.messageModel.sendFamilyMessage(
                it.userId,
                familyInfo.id,
                familyInfo.name,
                0,
                { _, _ -> })
        }

        onResult(true, "")
    }
}

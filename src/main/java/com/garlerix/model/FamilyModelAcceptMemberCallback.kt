/*
 * Result handler for accepting a member: on success it sends the accepted user a family message
 * under the model's current family name, then forwards the outcome to the caller.
 */
package com.garlerix.model

internal class FamilyModelAcceptMemberCallback(
    private val targetUserId: String,
    private val familyId: String,
    private val model: FamilyModel,
    private val onResult: (Boolean, String) -> Unit
) : (Boolean, String, List<String>?) -> Unit {

    override fun invoke(success: Boolean, errorMsg: String, imagePaths: List<String>?) {
        if (success) {
            // Passes message type 1 and discards the send result, so a failed notice does not
            // change the reported outcome.
            Models.messageModel.sendFamilyMessage(
                targetUserId,
                familyId,
                model.beingInFamilyName,
                1,
                { _, _ -> })
        }

        onResult(success, errorMsg)
    }
}

/*
 * Relays a refuse-member result to onResult; on success it first sends a family message to
 * targetUserId through Models.messageModel.
 */
package com.garlerix.model

internal class RefuseMemberCallback(private val targetUserId: String, private val familyId: String, private val model: FamilyModel, private val onResult: (success: Boolean, message: String) -> Unit) : (Boolean, String, List<String?>?) -> Unit {
    override fun invoke(success: Boolean, message: String, list: List<String?>?) {
        if (success) {
            // The outcome of this send is discarded by RefuseMemberNoop.
            Models.messageModel.sendFamilyMessage(targetUserId, familyId, model.beingInFamilyName, 2, RefuseMemberNoop)
        }
        onResult.invoke(success, message)
    }
}

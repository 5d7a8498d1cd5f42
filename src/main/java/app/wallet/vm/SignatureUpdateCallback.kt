/*
 * Finishes a signature change: on success it stores the new signature on the owner's target user
 * and reposts the rebuilt rows, and on failure it publishes the message to errorMessage.
 * onComplete then gets the same two arguments either way.
 */
package app.wallet.vm

import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda

class SignatureUpdateCallback(private val owner: WalletViewModel, private val signature: String, private val onComplete: ((Boolean, String) -> Unit)?) : Lambda<Unit>(2), (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String): Unit {
        if (success) {
            val currentTargetUser = owner.targetUser
            // With no target user this is null, so no signature row is built.
            val updatedUser = currentTargetUser?.copy(
                user = currentTargetUser.user.copy(
                    signature = signature
                )
            )

            owner.targetUser = updatedUser
            val items = owner.buildItems()
            owner.items.postValue(items)
        } else {
            LiveDataHelpers.setOrPostValue(owner.errorMessage, message)
        }
        onComplete?.invoke(success, message)
    }
}

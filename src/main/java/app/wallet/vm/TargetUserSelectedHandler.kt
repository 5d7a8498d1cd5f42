/*
 * After the wrapped callback runs, stores the selected user on the owner, republishes the rows
 * with that user's signature, and copies the user's labels into the user model.
 */
package app.wallet.vm

import app.boba.callbacks.UserInfoBinder
import com.android.billingclient.api.LiveDataHelpers
import com.garlerix.model.Models
import com.garlerix.model.UserModel
import kotlin.jvm.internal.Lambda

class TargetUserSelectedHandler(private val callback: UserInfoBinder, private val owner: WalletViewModel) : Lambda<Unit>(1), (UserModel.TargetUser) -> Unit {
    override fun invoke(params: UserModel.TargetUser): Unit {
        callback.invoke(params)
        owner.targetUser = params
        LiveDataHelpers.setOrPostValue(owner.items, owner.buildItems())
        val targetUser = owner.targetUser
        // A null label list becomes an empty one.
        val labels = targetUser?.userLabelList ?: ArrayList()

        Models.userModel.ownLabels = labels
    }
}

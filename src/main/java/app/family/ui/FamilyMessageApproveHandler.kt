/*
 * Approves the message's user. message.familyId must be set or `!!` throws. Then the view model
 * accepts the user and the activity closes without waiting for the result.
 */
package app.family.ui

import android.view.View
import com.aldavia.boba.home.family.FamilyMessageOpFragment
import com.garlerix.model.MessageModel

/**
 * "同意"按钮点击回调，确认 familyId 非空后交给 FamilyMessageViewModel.acceptMember 处理。
 */
internal class FamilyMessageApproveHandler(
    private val fragment: FamilyMessageOpFragment,
    private val message: MessageModel.Message
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val value = fragment.viewModel
        val familyId = message.familyId!!
        value.acceptMember(familyId, message.userId, message.id)
        fragment.finishActivity()
    }
}

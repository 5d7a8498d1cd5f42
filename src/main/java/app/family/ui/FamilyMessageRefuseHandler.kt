/*
 * On click, calls familyModel.refuseMember for the message's user, with a RefuseResultUpdater
 * bound to the view model and message id as the callback. The activity then closes at once,
 * without waiting for the result.
 */
package app.family.ui

import android.view.View
import app.family.message.RefuseResultUpdater
import com.aldavia.boba.home.family.FamilyMessageOpFragment
import com.garlerix.model.MessageModel

/**
 * "拒绝"按钮点击回调，确认 familyId 非空后调用 refuseMember。
 */
internal class FamilyMessageRefuseHandler(
    private val fragment: FamilyMessageOpFragment,
    private val message: MessageModel.Message
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val value = fragment.viewModel
        val familyId = message.familyId!!
        val userId = message.userId
        val id = message.id
        RefuseResultUpdater(value, id).also { value.familyModel.refuseMember(familyId, userId, it) }
        fragment.finishActivity()
    }
}

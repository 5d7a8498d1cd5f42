package app.family.message

import com.garlerix.model.FamilyModel

/** The result of refusing an applicant: the message then shows as refused, a failure as a toast. */
class RefuseResultUpdater(
    private val viewModel: FamilyMessageViewModel,
    private val messageId: String,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String) {
        if (success) viewModel.setStage(messageId, FamilyModel.ExamineStage.Refused) else viewModel.toastEvent.postValue(message)
    }
}

package app.family.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.message2.MessageRepository
import app.viewmodel.BaseViewModel
import com.garlerix.model.FamilyModel
import com.garlerix.model.MessageModel
import com.garlerix.model.Models

/**
 * The family message list: pages of family messages (first page on a reload, the next one on
 * load more), failures as toast text, and a member application accepted or refused in place.
 */
class FamilyMessageViewModel(
    val familyModel: FamilyModel,
    val repository: MessageRepository,
) : BaseViewModel() {

    val messages = MutableLiveData<List<MessageModel.Message>>()
    val toastEvent = MutableLiveData<String>()
    val toastEventAlias: LiveData<String>
        get() = toastEvent

    private var loadedPages = 0
    private var loading = false
    private var hasMore = true

    /** Loads the first page again, or with more the next page; one load at a time. */
    fun loadMessages(more: Boolean) {
        if (loading || (more && !hasMore)) return
        loading = true
        val index = if (more) loadedPages + 1 else 1
        Models.messageModel.loadFamilyMessages(index, PAGE_SIZE, { page ->
            loading = false
            loadedPages = index
            hasMore = page.size >= PAGE_SIZE
            messages.postValue(if (index == 1) page else messages.value.orEmpty() + page)
        }, { message ->
            loading = false
            toastEvent.postValue(message)
        })
    }

    fun findMessage(messageId: String): MessageModel.Message? = messages.value?.firstOrNull { it.id == messageId }

    /** Accepts the applicant; the message then shows as accepted, a failure as a toast. */
    fun acceptMember(familyId: String, userId: String, messageId: String) {
        familyModel.acceptMember(familyId, userId) { success, message ->
            if (success) setStage(messageId, FamilyModel.ExamineStage.Accepted) else toastEvent.postValue(message)
        }
    }

    /** Sets the examine stage of one message and posts the list again. */
    fun setStage(messageId: String, stage: FamilyModel.ExamineStage) {
        messages.postValue(messages.value?.map { if (it.id == messageId) it.copy(examineStage = stage) else it })
    }

    companion object {
        const val PAGE_SIZE = 20

        /** The message group whose unread count the family list clears. */
        @JvmField
        val messageType = MessageModel.MessageAffiliateType.FAMILY
    }
}

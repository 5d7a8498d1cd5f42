package app.priletec

import com.garlerix.model.PKModel
import ui.scroll.PayloadResult

class TopicListCallback(private val owner: PkViewModel) : Function1<List<PKModel.PKTopic>, Unit> {
    override fun invoke(list: List<PKModel.PKTopic>) {
        // Topics must be stored first, because publishItems reads them to fill an empty header.
        owner.topics = list
        val headerWasEmpty = owner.topicHeader.topicContent.isNullOrEmpty()
        owner.publishItems()
        // publishItems fills the header in place, which its diff cannot see once the header is drawn: a position-0
        // payload redraws it, as a drawn topic does.
        if (headerWasEmpty) owner.listLiveData.postValue(mutableListOf(PayloadResult(owner.topicHeader.topicContent, 0)))
    }
}

/*
 * Stores the loaded PK topics on the view model, then rebuilds its list.
 */
package app.priletec

import com.garlerix.model.PKModel

class TopicListCallback(private val owner: PkViewModel) : Function1<List<PKModel.PKTopic>, Unit> {
    override fun invoke(list: List<PKModel.PKTopic>) {
        owner.topics = list
        owner.publishItems()
    }
}

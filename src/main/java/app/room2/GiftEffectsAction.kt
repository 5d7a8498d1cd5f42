/*
 * Works as a callback that takes a page of gift info. It stores the items in the view model's
 * gifts LiveData, queues each non-blank effects string on ImageRequestQueue's pending list, and
 * then wakes its loader.
 */
package app.room2

import com.garlerix.model.UserModel
import app.coroutine3.ImageRequestQueue
import com.garlerix.model.MainModel

@Suppress("DEPRECATION", "DEPRECATED_IDENTITY_EQUALS", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "UNCHECKED_CAST")
internal class GiftEffectsAction(private val giftViewModel: GiftViewModel) : Function1<MainModel.Page<UserModel.GiftInfo>, Unit> {
    override fun invoke(it: MainModel.Page<UserModel.GiftInfo>) {
        // Setting value directly means this callback has to run on the main thread, which
        // LiveData.setValue requires.
        giftViewModel.gifts.value = it.items
        // This reads back the LiveData that was just set and drops null or blank effects. A page
        // with no effects skips the queueing below.
        val uriList = giftViewModel.gifts.value?.map { item -> item.effects }?.filter { item -> !item.isNullOrBlank() } as List<String>
        if (uriList.isNotEmpty()) {
            val imageQueue = ImageRequestQueue.pendingQueue
            val queue = uriList
            imageQueue.addAll(queue)
            // wake the loader unless it is paused or already has a pending message
            if (!ImageRequestQueue.paused) {
                val handler = ImageRequestQueue.loader
                if (!handler.hasMessages(1)) {
                    handler.sendMessage(handler.obtainMessage(1))
                }
            }
        }
    }
}

/*
 * Takes a page of gift info and publishes its items to the view model. It then queues every
 * non-blank effect string on ImageRequestQueue. Unless loading is paused, it wakes the loader by
 * sending it message 1.
 */
package app.room2

import app.coroutine3.ImageRequestQueue
import com.garlerix.model.MainModel
import com.garlerix.model.UserModel

class PageEffectsHandler(private val viewModel: GiftViewModel) : (MainModel.Page<UserModel.GiftInfo>) -> Unit {



    override fun invoke(page: MainModel.Page<UserModel.GiftInfo>) {
        viewModel.sendResult.value = page.items

        // The items are read back from sendResult. filterNot drops null and blank effects, so
        // ["x", null, " "] becomes ["x"].
        val effects = viewModel.sendResult.value?.map(UserModel.GiftInfo::effects)?.filterNot {
            it.isNullOrBlank()
        } as List<String>
        if (effects.isNotEmpty()) {
            ImageRequestQueue.pendingQueue.addAll(effects)
            // Start working off the queue unless loading is paused
            if (!ImageRequestQueue.paused) {
                val handler = ImageRequestQueue.loader
                // The hasMessages check keeps at most one pending wake-up message, so several
                // pages arriving quickly do not stack duplicate kicks.
                if (!handler.hasMessages(1)) {
                    handler.sendMessage(handler.obtainMessage(1))
                }
            }
        }
    }
}

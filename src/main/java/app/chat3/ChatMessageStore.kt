package app.chat3

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * The room chat's messages. items is a ring of slots that keeps the latest ones: count is the slot
 * the next message goes to, and once the last slot is filled the ring is full and the oldest is
 * overwritten. liveData holds the kept messages, oldest first.
 */
object ChatMessageStore {
    @JvmField
    val items = arrayOfNulls<ChatMessageItem>(500)

    @JvmField
    var count = 0

    @JvmField
    val liveData = MutableLiveData<List<ChatMessageItem>?>()

    fun add(item: ChatMessageItem) {
        val messages = synchronized(this) {
            items[count] = item
            count = (count + 1) % items.size
            if (items.last() != null) {
                items.drop(count) + items.take(count)
            } else {
                items.take(count)
            }.filterNotNull()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = messages else liveData.postValue(messages)
    }
}

package mediacommon

import android.util.SparseBooleanArray

/** The set of analytics events of one batch: flags holds each event as a key set to true. */
class EventFlags(val flags: SparseBooleanArray) {
    fun flagAt(index: Int): Int = flags.keyAt(index)
}

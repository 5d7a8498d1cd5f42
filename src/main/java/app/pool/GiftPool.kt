package app.pool

import app.gift.GiftRecord

/**
 * The gifts sent in the room, oldest first: records holds up to 200; count is the slot the next one
 * goes to until the last slot is filled, then the oldest is dropped. startCallback is told of each
 * added record (true when the oldest was dropped), stopCallback of a clearing.
 */
class GiftPool(val kind: Int) {
    @JvmField
    val records = arrayOfNulls<GiftRecord>(200)

    @JvmField
    var count = 0

    var startCallback: ((Boolean) -> Unit)? = null
    var stopCallback: (() -> Unit)? = null

    val items: Array<GiftRecord?> get() = records
    val size: Int get() = count

    fun addRecord(record: GiftRecord) {
        val full = records.last() != null
        if (full) {
            System.arraycopy(records, 1, records, 0, records.size - 1)
            records[records.size - 1] = record
        } else {
            records[count++] = record
        }
        startCallback?.invoke(full)
    }
}

/*
 * Immutable value for one sent gift. Sender, target and room may be null, and bubbleUrl defaults
 * to null.
 */
package app.gift

import com.garlerix.model.UserIncompleteInfo

data class GiftRecord(
    val sender: UserIncompleteInfo?,
    val target: UserIncompleteInfo?,
    val senderRoomId: String?,
    val giftId: Long,
    val giftCount: Int,
    val giftName: String,
    val giftIconUrl: String,
    val recordTime: Long,
    val sourName: String?,
    val bubbleUrl: String? = null
)

package giftevent

import com.garlerix.model.UserIncompleteInfo

/**
 * A gift to show in the room's gift banner: who sent how many of which gift to whom.
 */
data class GiftBannerEvent(
    val sender: UserIncompleteInfo,
    val target: UserIncompleteInfo,
    val giftName: String,
    val giftCount: Int,
    val giftIconUrl: String
)

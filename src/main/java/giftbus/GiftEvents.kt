package giftbus

import giftevent.GiftBannerEvent
import java.util.ArrayDeque

/**
 * Gift banner events of the room, newest first.
 */
object GiftEvents {
    val queue = ArrayDeque<GiftBannerEvent>()
}

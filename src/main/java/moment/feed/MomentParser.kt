package moment.feed

import app.ui.item.FeedItem

/** Turns one loaded entry into a feed row, or null to drop it. */
interface MomentParser {
    fun parse(data: Any): FeedItem?
}

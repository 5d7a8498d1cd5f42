package moment.feed

import app.ui.item.FeedItem

/** The rows of one feed, and the parser that makes rows of loaded moments. */
class MomentStore(val momentListUseCaseFactory: MomentParser) : MomentList {
    val items = ArrayList<FeedItem>()
}

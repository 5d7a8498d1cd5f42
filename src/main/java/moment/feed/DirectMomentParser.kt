/*
 * Turns a raw feed entry into a FeedItem: a MomentModel.Moment is wrapped in a MomentItem, an
 * existing FeedItem passes through, and anything else yields null.
 */
package moment.feed

import app.ui.item.FeedItem
import app.ui.item.MomentItem
import com.garlerix.model.MomentModel

class DirectMomentParser : MomentParser {
    override fun parse(data: Any): FeedItem? {
        return if (data is MomentModel.Moment) {
            MomentItem(data)
        } else {
            data as? FeedItem
        }
    }
}

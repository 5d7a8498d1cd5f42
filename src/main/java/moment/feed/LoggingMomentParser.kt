/*
 * Same mapping as the direct parser, but every input is first logged at info level under tag "xx":
 * a Moment becomes a MomentItem, a FeedItem passes through, anything else is null.
 */
package moment.feed

import android.util.Log
import app.ui.item.FeedItem
import app.ui.item.MomentItem
import com.garlerix.model.MomentModel

class LoggingMomentParser : MomentParser {
    override fun parse(data: Any): FeedItem? {
        Log.i("xx", "parse data $data")
        return if (data is MomentModel.Moment) {
            MomentItem(data)
        } else {
            data as? FeedItem
        }
    }
}

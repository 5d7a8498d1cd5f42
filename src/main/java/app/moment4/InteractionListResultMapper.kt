package app.moment4

import android.support.v4.media.session.MiscHelpers
import paging.Resource2

object InteractionListResultMapper : (Resource2<*>?) -> Any? {
    /**
     * A null resource maps to null without calling MiscHelpers.mapData.
     */
    override fun invoke(it: Resource2<*>?): Any? {
        return if (it != null) MiscHelpers.mapData(it, ListCaster) else null
    }
}

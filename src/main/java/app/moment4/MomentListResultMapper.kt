package app.moment4

import android.support.v4.media.session.f_2
import paging.Resource2

object MomentListResultMapper : (Resource2<*>?) -> Any? {
    /**
     * A null resource maps to null without calling f_2.Q.
     */
    override fun invoke(it: Resource2<*>?): Any? {
        return if (it != null) f_2.Q(it, MomentListCaster) else null
    }
}

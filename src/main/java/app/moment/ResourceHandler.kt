/*
 * Reacts to one Resource2 update: posts its data on success, posts an empty list on error, and
 * returns whether the resource is done.
 */
package app.moment

import com.android.billingclient.api.LiveDataHelpers
import kotlin.jvm.internal.Lambda
import paging.Resource2
import paging.ResourceStatus

/* ResourceHandler — handles loading resource states for interactions. */

class ResourceHandler(val owner: MomentViewModel) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val resource = p1 as Resource2<*>
        val listUpdater = InteractionListUpdater(owner)
        if (resource.status == ResourceStatus.SUCCESS) {
            val data = resource.data
            // A successful resource with null data posts nothing, leaving the previous list in
            // place.
            if (data != null) {
                listUpdater.invoke(data)
            }
        }
        if (android.support.v4.media.session.MiscHelpers.isError(resource)) {
            LiveDataHelpers.setOrPostValue(owner.mutableInteractions, emptyList())
        }
        return android.support.v4.media.session.MiscHelpers.isDone(resource)
    }
}

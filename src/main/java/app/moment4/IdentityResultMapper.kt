/*
 * Hands a Resource2, or null, back unchanged, as a function object.
 */
package app.moment4

import paging.Resource2

object IdentityResultMapper: (Resource2<*>?) -> Resource2<*>? {
    override fun invoke(it: Resource2<*>?) = it
}

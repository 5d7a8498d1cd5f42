/*
 * Maps every permission name to the one shared RequestPermissionRationale.DEFAULT instance.
 */
package alleren.rationale

object DefaultRationaleProvider : (String) -> RequestPermissionRationale {
    override fun invoke(permission: String): RequestPermissionRationale {
        return RequestPermissionRationale.DEFAULT
    }
}

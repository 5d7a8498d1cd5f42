package alleren.rationale

import com.belrovio.alleren.RequestPermissionFragment

/**
 * kind 0 comes from the negative button and 1 from onDismiss. Both report the permission as denied
 * with false.
 */
class PermissionDeniedAction(val fragment: RequestPermissionFragment, val permission: String, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> fragment.onPermissionResult(permission, false)
            else -> fragment.onPermissionResult(permission, false)
        }
    }
}

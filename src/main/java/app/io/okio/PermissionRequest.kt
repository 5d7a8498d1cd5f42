package app.io.okio

import androidx.fragment.app.FragmentManager
import com.belrovio.alleren.RequestPermissionFragment

/**
 * A runtime permission request (written from its callers): request() hands it to the manager's
 * RequestPermissionFragment, which asks for [permissions] and reports the result to [resultCallback].
 */
class PermissionRequest(private val fragmentManager: FragmentManager) {
    var permissions: Array<String> = emptyArray()
    var showRationale = true
    var forceSettings = false
    var resultCallback: ((String, Boolean) -> Unit)? = null
    var deniedCallback: ((String) -> Unit)? = null
    /** Runs once the permission is granted (the room's music box opens through it). */
    var onGranted: (() -> Any?)? = null
    /** Builds the rationale for a permission refused before (the music box passes PermissionTitleLambda.TITLE). */
    var onDenied: ((Any?) -> Any)? = null
    private var fragment: RequestPermissionFragment? = null

    fun request() {
        val host = fragmentManager.findFragmentByTag(TAG) as? RequestPermissionFragment ?: RequestPermissionFragment()
        fragment = host
        host.pendingRequest = this
        if (host.isAdded) resume() else fragmentManager.beginTransaction().add(host, TAG).commitAllowingStateLoss()
    }

    /** Asks for the permissions once the fragment is attached. */
    fun resume() {
        fragment?.singlePermissionLauncher?.launch(permissions)
    }

    companion object {
        const val TAG = "RequestPermissionFragment"
    }
}

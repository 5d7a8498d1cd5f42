/*
 * Hosts the permission-request launchers and hands their results to one pending request at a time.
 * Both launchers are registered in field initializers, so they are set up during construction.
 * Each result arrives as a permission and a granted flag and goes to onPermissionResult, which
 * runs the request's callbacks and then clears pendingRequest. onAttach resumes that request and
 * onDetach discards it.
 */
package com.belrovio.alleren

import android.content.Context
import androidx.fragment.app.Fragment
import contract.PermissionContracts
import app.io.okio.PermissionRequest

class RequestPermissionFragment : Fragment() {

    val singlePermissionLauncher = registerForActivityResult(
        PermissionContracts.requestPermission
    ) { (permission, granted) ->
        //pendingRequest is just one, so put all result here
        onPermissionResult(permission, granted)
    }

    val multiplePermissionLauncher = registerForActivityResult(
        PermissionContracts.requestMultiplePermissions
    ) { (permission, granted) ->
        //pendingRequest is just one, so put all result here
        onPermissionResult(permission, granted)
    }

    // a single object is used
    var pendingRequest: PermissionRequest? = null

    /**
     * The result callback runs first, then onGranted or deniedCallback. With no pending request,
     * no callback runs.
     */
    fun onPermissionResult(permission: String, granted: Boolean) {
        pendingRequest?.let {
            it.resultCallback?.invoke(permission, granted)
            if (granted) {
                it.onGranted?.invoke()
            }
            if (!granted) {
                it.deniedCallback?.invoke(permission)
            }
        }
        pendingRequest = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pendingRequest?.resume()
    }

    override fun onDetach() {
        super.onDetach()
        pendingRequest = null
    }

}

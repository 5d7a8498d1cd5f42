package com.belrovio.alleren

import androidx.fragment.app.FragmentManager
import app.io.okio.PermissionRequest

/**
 * Builds a permission request for AlleRen.forActivity/forFragment: the permissions, whether a
 * rationale and the settings page may be shown, and the rationale texts; request() hands it to the
 * manager's RequestPermissionFragment.
 */
class RequestBuilder(private val fragmentManager: FragmentManager) {
    private var permissions: Array<String> = emptyArray()
    private var showRationale = true
    private var showSettings = false
    private var rationaleProvider: ((String) -> RationaleInfo)? = null

    fun permission(vararg permission: String): RequestBuilder {
        permissions = arrayOf(*permission)
        return this
    }

    fun withRationale(showRationaleInDialog: Boolean): RequestBuilder {
        showRationale = showRationaleInDialog
        return this
    }

    fun withSettings(showSettingsInDialog: Boolean): RequestBuilder {
        showSettings = showSettingsInDialog
        return this
    }

    fun rationaleProvider(provider: (String) -> RationaleInfo): RequestBuilder {
        rationaleProvider = provider
        return this
    }

    fun request() {
        val request = PermissionRequest(fragmentManager)
        request.permissions = permissions
        request.showRationale = showRationale
        request.forceSettings = showSettings
        request.onDenied = rationaleProvider?.let { provider -> { permission: Any? -> provider(permission as String) } }
        request.request()
    }
}

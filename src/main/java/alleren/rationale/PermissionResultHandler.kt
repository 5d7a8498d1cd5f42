/*
 * Decides the outcome of a RequestPermissionFragment's pendingRequest from one of two results,
 * chosen by kind. With kind 0 the result is a permission-to-grant map: a full grant calls
 * onGranted, and a denial is either reported through fragment.onPermissionResult or turned into a
 * rationale dialog whose actions are PermissionDeniedAction and SettingsOrRequestAction. With any
 * other kind the result is an ActivityResult; the permissions are checked again, and the request
 * either finishes or is launched again. Both branches read pendingRequest and clear it on success.
 */
package alleren.rationale

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import checks.PermissionChecks
import com.belrovio.alleren.RequestPermissionFragment
import androidx.core.content.ContextCompat
import n.f_2
import result.PermissionStates

class PermissionResultHandler(
    val fragment: RequestPermissionFragment,
    val kind: Int
) : ActivityResultCallback<Any> {

    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                // No pending request means there is nothing to finish, so the result is dropped.
                val request = fragment.pendingRequest ?: return
                // Only the first denied entry in map order is acted on: for {CAMERA=true,
                // RECORD_AUDIO=false} it is RECORD_AUDIO.
                val deniedPermission = permissions.entries
                    .firstOrNull { !it.value }
                    ?.key

                if (deniedPermission == null) {
                    fragment.pendingRequest?.onGranted?.invoke()
                    fragment.pendingRequest = null
                    return
                }

                if (!request.showRationale) {
                    // 不弹提示，直接上报拒绝
                    fragment.onPermissionResult(deniedPermission, false)
                    return
                }

                val shouldShowRationale = PermissionChecks.shouldShowRationale(fragment.requireActivity(), deniedPermission)
                // A false rationale answer after a denial is treated as permanent, which picks the
                // always-denied texts and makes the positive button open settings.
                val isPermanentDenial = !shouldShowRationale

                // With no rationale to show and settings turned off, no dialog is built.
                if (!shouldShowRationale && !request.showSettings) {
                    // 直接上报拒绝
                    fragment.onPermissionResult(deniedPermission, false)
                    return
                }

                val rationale = request.rationaleProvider(deniedPermission)
                RationaleDialogShower.implementation.showRationaleDialog(
                    activity = fragment.requireActivity(),
                    title = rationale.deniedTitle,
                    message = if (shouldShowRationale) rationale.deniedMessage else rationale.alwaysDeniedMessage,
                    negativeText = rationale.deniedNegativeText,
                    negativeListener = PermissionDeniedAction(fragment, deniedPermission, 0),
                    positiveText = if (shouldShowRationale) rationale.deniedPositiveText else rationale.alwaysDeniedPositiveText,
                    positiveListener = SettingsOrRequestAction(isPermanentDenial, fragment, deniedPermission, request),
                    onDismiss = PermissionDeniedAction(fragment, deniedPermission, 1),
                )
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = result as ActivityResult
                val request = fragment.pendingRequest ?: return

                // 从设置页返回后重新检查权限是否已全部授予
                if (result.resultCode == Activity.RESULT_OK) {
                    val permissions = request.permissions
                    val context = RationaleDialogShower.appContext
                        ?: throw IllegalArgumentException("AlleRen has not initialize!!!")
                    var allGranted = true
                    if (permissions.isNotEmpty()) {
                        val states = if (permissions.isEmpty()) {
                            PermissionStates(emptyMap<String, Boolean>())
                        } else {
                            val grantResults = f_2<String, Boolean>(0)
                            var granted = true
                            for (permission in permissions) {
                                // 0 is PackageManager.PERMISSION_GRANTED.
                                val isGranted = ContextCompat.checkSelfPermission(context, permission) == 0
                                grantResults[permission] = isGranted
                                if (!isGranted) {
                                    granted = false
                                }
                            }
                            // A missing permission gives null, and null == false is false, so
                            // allGranted becomes false; an empty permission list leaves allGranted
                            // true.
                            if (granted) PermissionStates(grantResults) else null
                        }
                        allGranted = states?.states?.containsValue(false) == false
                    }

                    if (allGranted) {
                        fragment.pendingRequest?.onGranted?.invoke()
                        fragment.pendingRequest = null
                        return
                    }
                }

                // Reached on a non-OK result or a still-missing permission; the request stays
                // pending and its permissions are asked for again.
                fragment.singlePermissionLauncher.launch(request.permissions)
            }
        }
    }
}

package com.belrovio.alleren

import rationale.RationaleHandler
import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import logging.Logger

object AlleRen : RationaleHandler {
    val permissionChecker = RequestMultiplePermissions()
    val permissionRequester = RequestPermission()
    var applicationContext: Context? = null
    var rationaleHandler: RationaleHandler = this //自实现的RationaleHandler

    /**
     * Initializes the AlleRen library with a context and optional rationale handler.
     * 用上下文和可选的RationaleHandler初始化PermissionLite库。
     * @param context The application or activity context.
     * @param rationaleHandler Optional custom rationale handler.
     */
    fun initialize(context: Context, rationaleHandler: RationaleHandler? = null) {
        // Only the first call stores a context, and later calls never replace it. Keeping the
        // application context rather than an activity stops this process-wide object from holding
        // on to a destroyed activity.
        if (applicationContext == null) applicationContext = context.applicationContext
        // A null handler keeps the current one, while any non-null handler replaces it, even after
        // an earlier initialize.
        if (rationaleHandler != null) this.rationaleHandler = rationaleHandler
    }
    /**
     * Synchronously checks if the specified [permission] is granted.
     *
     * @param permission the permission string to check.
     * @return `true` if all required permissions are granted, otherwise `false`.
     */
    fun hasPermission(permission: String): Boolean {
        return hasPermissions(arrayOf(permission))
    }
    /**
     * Synchronously checks if all [permissions] are granted.
     *
     * @param permissions list of permissions to check.
     * @return `true` if all permissions are granted, otherwise `false`.
     */
    fun hasPermissions(permissions: Array<String>): Boolean {
        // Throws before the empty check, so even an empty array fails when initialize has not run.
        val context = applicationContext ?: throw IllegalArgumentException("AlleRen has not initialize!!!")
        if (permissions.isEmpty()) return true

        // Perform a synchronous permission check
        val result = permissionChecker.getSynchronousResult(context, permissions)
            ?.value  // Safely access the contained Map<String, Boolean>
        // A null result counts as not granted. An empty map counts as granted. For example,
        // {CAMERA=true, RECORD_AUDIO=false} gives false.
        return result?.containsValue(false) == false  // Safe check to ensure no false values
    }
    fun forActivity(
        activity: FragmentActivity
    ): RequestBuilder {
        // Initializing here lets builder callbacks such as getResourceString work without a
        // separate initialize call.
        initialize(activity)
        return createRequestBuilder(activity.supportFragmentManager)
    }
    fun forFragment(
        fragment: Fragment
    ): RequestBuilder {
        initialize(fragment.requireContext())
        // The child manager ties the request to this fragment rather than its host activity.
        return createRequestBuilder(fragment.childFragmentManager)
    }
    /**
     * Creates a [RequestBuilder] bound to the given [fragmentManager].
     */
    private fun createRequestBuilder(fragmentManager: FragmentManager): RequestBuilder{
        return RequestBuilder(
            fragmentManager = fragmentManager,
        )
    }
    private fun FragmentActivity.isActivityDestroyed(): Boolean {
        return lifecycle.currentState == Lifecycle.State.DESTROYED
    }
    /**
     * Shows the rationale dialog; when the activity is destroyed the dialog is dismissed
     * and [onDialogException] is invoked.
     */
    override fun showRequirePermissionRationaleDialog(
        activity: FragmentActivity,
        title: CharSequence?,
        message: CharSequence,
        negativeText: CharSequence,
        onNegativeClick: () -> Unit,
        positiveText: CharSequence,
        onPositiveClick: () -> Unit,
        onDialogException: () -> Unit
    ) {
        // A destroyed activity cannot host a dialog, so the caller is told through
        // onDialogException instead.
        if (activity.isActivityDestroyed()) {
            onDialogException()
            return
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                onNegativeClick()
            }
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                onPositiveClick()
            }
            .setCancelable(false)
            .create()

        dialog.show()

        // If the activity is destroyed while the dialog is showing, the caller is notified and the
        // dialog is dismissed.
        activity.lifecycle.addObserver(object : androidx.lifecycle.LifecycleEventObserver {
            override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) {
                if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) {
                    // Removing the observer here makes this handler run at most once.
                    source.lifecycle.removeObserver(this)
                    if (dialog.isShowing) {
                        onDialogException()
                        dialog.dismiss()
                    }
                }
            }
        })
    }
    fun getResourceString(@StringRes stringRes: Int): String {
        val context = applicationContext ?: throw IllegalArgumentException("AlleRen has not initialize!!!")
        return context.resources.getString(stringRes)
    }
    /**
     * Checks if notifications are enabled for the application.
     * 检查应用程序是否启用了通知。
     * @return `true` if notifications are enabled, otherwise `false`.
     */
    fun areNotificationsEnabled(context: Context): Boolean {
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    /**
     * Requests the notification permission on API 33+, otherwise opens the notification settings.
     * API 33+ 请求通知权限，否则打开通知设置页。
     *
     * @param activity          The FragmentActivity from which the request is made.
     *                          发出请求的FragmentActivity。
     * @param isRequestSettings Whether the rationale and settings dialogs are shown.
     *                          是否显示理由和设置对话框。
     */
    fun requestNotificationsPermission(activity: FragmentActivity?, isRequestSettings: Boolean = true) {
        // Returns with only a log line, so the caller gets no callback in this case.
        if (activity == null || activity.isActivityDestroyed()) {
            Logger.logBugly("tag", "requestNotificationsPermission cancel: activity lifecycle invalid")
            return
        }
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Older versions
        // can only be changed in system settings.
        val usePlatformApi = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        if (!usePlatformApi) {
            openNotificationSettings(activity)
            return
        }
        forActivity(activity)
            .permission(Manifest.permission.POST_NOTIFICATIONS)
            .withRationale(showRationaleInDialog = isRequestSettings)
            .withSettings(showSettingsInDialog = isRequestSettings)
            .rationaleProvider {
                RationaleInfo(
                    title = getResourceString(R.string.permission_default_title),
                    description = getResourceString(R.string.text_chat_notification)
                )
            }
            .request()
    }

    fun openNotificationSettings(context: Context) {
        // ACTION_APP_NOTIFICATION_SETTINGS exists from API 26 and needs EXTRA_APP_PACKAGE to pick
        // the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26+ 直接打开通知设置页
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            context.startActivity(intent)
        } else {
            // API < 26 统一跳应用详情
            val uri = Uri.fromParts("package", context.packageName, null)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            context.startActivity(intent)
        }
    }
}

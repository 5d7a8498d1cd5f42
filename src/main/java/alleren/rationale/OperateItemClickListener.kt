package alleren.rationale

import androidx.fragment.app.FragmentActivity

/**
 * Shows the permission rationale dialog: the negative button runs negativeListener, the positive one
 * positiveListener, and onDismiss runs when the activity is gone before either.
 */
interface OperateItemClickListener {
    fun showRationaleDialog(
        activity: FragmentActivity,
        title: String?,
        message: CharSequence,
        negativeText: CharSequence,
        negativeListener: PermissionDeniedAction,
        positiveText: CharSequence,
        positiveListener: SettingsOrRequestAction,
        onDismiss: PermissionDeniedAction,
    )
}

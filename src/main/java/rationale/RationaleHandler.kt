package rationale

import androidx.fragment.app.FragmentActivity

/** Shows the dialog that explains why a permission is asked for (AlleRen's own dialog by default). */
interface RationaleHandler {
    fun showRequirePermissionRationaleDialog(
        activity: FragmentActivity,
        title: CharSequence?,
        message: CharSequence,
        negativeText: CharSequence,
        onNegativeClick: () -> Unit,
        positiveText: CharSequence,
        onPositiveClick: () -> Unit,
        onDialogException: () -> Unit
    )
}

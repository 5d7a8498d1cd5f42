package com.belrovio.alleren

import android.app.Dialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Closes a rationale dialog still showing when its activity is destroyed, and reports that as a
 * dismissal (onDismiss), so the request still gets its denied result.
 */
class ShowRequirePermissionRationaleDialogObserver(
    val onDismiss: () -> Unit,
    val dialog: Dialog,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        if (dialog.isShowing) {
            dialog.dismiss()
            onDismiss()
        }
    }
}

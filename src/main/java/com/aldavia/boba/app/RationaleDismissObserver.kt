package com.aldavia.boba.app

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches the activity a rationale dialog stands on: when the activity is destroyed with the dialog
 * still showing, the dialog is dismissed and onDestroyed runs in place of a button's outcome.
 */
class RationaleDismissObserver(
    private val dialog: Dialog,
    private val onDestroyed: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return
        source.lifecycle.removeObserver(this)
        if (dialog.isShowing) {
            dialog.dismiss()
            onDestroyed()
        }
    }
}

/*
 * In onStart, after the base class has run, the dialog window is stretched to fill the screen and
 * its flags let content extend under the status bar with dark icons.
 */
package com.aldavia.boba.app

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

/**
 * Full-screen dialog whose content draws behind a transparent status bar.
 */
open class NoneStatusBarDialogFragment : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        // Nothing happens when there is no dialog window.
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.statusBarColor = Color.TRANSPARENT
        }
    }
}

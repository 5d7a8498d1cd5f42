package com.aldavia.boba.app

import android.graphics.Color
import android.os.Bundle
import android.view.View

/**
 * Activity whose content draws behind a transparent status bar (the layout brings its own top
 * bar).
 */
open class NoneStatusBarActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        window.statusBarColor = Color.TRANSPARENT
    }
}

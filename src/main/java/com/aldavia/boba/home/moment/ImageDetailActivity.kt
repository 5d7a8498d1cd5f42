/*
 * Hosts ImageDetailFragment and passes the launching intent's extras straight through as its
 * arguments. It fades the screen in on enter and out on finish, with 0 meaning no animation for
 * the other screen.
 */
package com.aldavia.boba.home.moment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.aldavia.boba.R
import com.aldavia.boba.app.BaseActivity

class ImageDetailActivity : BaseActivity() {

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.anim_view_exit_alpha)
    }


    override fun applyEnterAnimation() {
        overridePendingTransition(R.anim.anim_view_enter_alpha, 0)
    }

    override fun createFragment(): Fragment = ImageDetailFragment().apply {
        arguments = intent.extras
    }
}

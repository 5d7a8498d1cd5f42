/*
 * Hosts a MySyviNexFragment, passing it the launching intent's extras, possibly null, as its
 * arguments.
 */
package com.aldavia.boba.home.mine.syvinex

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class MySyviNexActivity : BaseActivity() {

    override fun createFragment(): Fragment {
        val extras = intent.extras
        val fragment = MySyviNexFragment()
        fragment.arguments = extras
        return fragment
    }
}

/*
 * Hosts the sign detail screen, passing the launching Intent's extras as the arguments of a new
 * BroadCasterSignDetailFragment.
 */
package com.aldavia.boba.home.family.broadcaster

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class BroadCasterSignDetailActivity : BaseActivity() {
    override fun createFragment(): Fragment {
        val bundle = intent.extras
        return BroadCasterSignDetailFragment().apply {
            arguments = bundle
        }
    }
}

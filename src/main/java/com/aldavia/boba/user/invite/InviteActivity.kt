/*
 * An activity whose createFragment returns a new InviteFragment on each call.
 */
package com.aldavia.boba.user.invite

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class InviteActivity : BaseActivity() {

    override fun createFragment(): Fragment {
        return InviteFragment()
    }
}

/*
 * An activity whose createFragment returns a new InvitedUserRechargeFragment on each call.
 */
package com.aldavia.boba.user.invite

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class InvitedUserRechargeActivity : BaseActivity()  {
    override fun createFragment(): Fragment {
        return InvitedUserRechargeFragment()
    }
}

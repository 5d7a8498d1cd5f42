/*
 * An activity whose createFragment returns a new InvitedUserListFragment on each call.
 */
package com.aldavia.boba.user.invite

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

/**
 * 邀请用户列表
 */
class InvitedUserListActivity : BaseActivity() {

    override fun createFragment(): Fragment {
        return InvitedUserListFragment()
    }
}

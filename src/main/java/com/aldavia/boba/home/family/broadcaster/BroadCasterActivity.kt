/*
 * Hosts the broadcaster screen by handing BaseActivity a new BroadCasterFragment.
 */
package com.aldavia.boba.home.family.broadcaster

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class BroadCasterActivity : BaseActivity() {
    override fun createFragment(): Fragment = BroadCasterFragment()
}

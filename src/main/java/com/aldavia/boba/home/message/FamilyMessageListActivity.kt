/*
 * Hosts a FamilyMessageListFragment and passes it the "unReadNum" string extra, or "0" when that
 * extra is missing.
 */
package com.aldavia.boba.home.message

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class FamilyMessageListActivity : BaseActivity() {
    override fun newFragment(): Fragment {
        return FamilyMessageListFragment(intent.getStringExtra("unReadNum") ?: "0")
    }
}

/*
 * Returns a new FamilyMemberFragment whose arguments are the launching intent's extras, possibly
 * null.
 */
package com.aldavia.boba.home.family

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class FamilyMemberActivity : BaseActivity() {
  override fun createFragment(): Fragment {
    return FamilyMemberFragment().apply {
      arguments = intent.extras
    }
  }
}

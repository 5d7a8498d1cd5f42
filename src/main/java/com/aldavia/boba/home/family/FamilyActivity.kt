/*
 * Supplies a new FamilyTabFragment from BaseActivity's createFragment hook on each call.
 */
package com.aldavia.boba.home.family

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class FamilyActivity : BaseActivity() {
  override fun createFragment(): Fragment {
    return FamilyTabFragment()
  }
}

/*
 * Supplies a new FamilySearchFragment from BaseActivity's createFragment hook on each call.
 */
package com.aldavia.boba.home.family

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class FamilySearchActivity : BaseActivity() {
  override fun createFragment(): Fragment {
    return FamilySearchFragment()
  }
}

/*
 * Returns a new FamilyMessageOpFragment carrying the launching intent's extras, which may be null,
 * as arguments.
 */
package com.aldavia.boba.home.family

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class FamilyMessageOpActivity : BaseActivity() {
  override fun createFragment(): Fragment {
    return FamilyMessageOpFragment().apply {
      arguments = intent.extras
    }
  }

}

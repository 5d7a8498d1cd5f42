/*
 * Supplies a new FamilyRoomBillRecordFragment from BaseActivity's createFragment hook, without any
 * arguments.
 */
package com.aldavia.boba.home.family

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class FamilyRoomBillRecordActivity : BaseActivity() {
  override fun createFragment(): Fragment {
    return FamilyRoomBillRecordFragment()
  }
}

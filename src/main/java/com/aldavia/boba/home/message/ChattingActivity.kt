/*
 * Hosts a ChattingFragment and hands it the launching intent's extras as its arguments, which are
 * null when there are none.
 */
package com.aldavia.boba.home.message

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class ChattingActivity : BaseActivity() {
    override fun newFragment(): Fragment {
        return ChattingFragment().apply {
            arguments = intent?.extras
        }
    }
}

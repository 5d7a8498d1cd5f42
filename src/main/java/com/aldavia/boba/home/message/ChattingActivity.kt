package com.aldavia.boba.home.message

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class ChattingActivity : BaseActivity() {
    override fun n(): Fragment {
        // All intent extras become the fragment's arguments; with no intent, arguments are null.
        return ChattingFragment().apply {
            arguments = intent?.extras
        }
    }
}

/*
 * Activity whose content is a RankingFragment, supplied to BaseActivity through newFragment.
 */
package com.aldavia.boba.home.hall.ranking

import androidx.fragment.app.Fragment
import com.aldavia.boba.app.BaseActivity

class RankingActivity : BaseActivity() {
    override fun newFragment(): Fragment {
        return RankingFragment()
    }
}

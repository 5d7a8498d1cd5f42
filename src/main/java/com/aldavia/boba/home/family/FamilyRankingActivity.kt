/*
 * Hosts FamilyRankingFragment under a transparent title bar with a white back icon and a search
 * bar, which takes its hint from family_search_hint_text and its listener from
 * FamilyInfoClickListener.
 */
package com.aldavia.boba.home.family

import app.webbridge.FamilyInfoClickListener
import androidx.fragment.app.Fragment
import com.aldavia.boba.R
import com.aldavia.boba.app.toolbar.activity.TextTitleBarActivity
import app.titlebar.ToolbarTitle

class FamilyRankingActivity : TextTitleBarActivity() {

    override fun createFragment(): Fragment {
        return FamilyRankingFragment()
    }

    override fun bindTitleBar(titleBar: ToolbarTitle) {
        titleBar.setNavigationIcon(R.drawable.left_back_white)
        titleBar.setBackgroundColor(R.color.transparent)
        val hint = getString(R.string.family_search_hint_text)
        titleBar.setupSearchBar(FamilyInfoClickListener(this, 19), hint)
    }
}

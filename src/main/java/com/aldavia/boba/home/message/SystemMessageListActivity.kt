/*
 * Hosts the system message list. Before building the fragment, each newFragment call posts
 * SubscribeTopicAction.SYSTEM to DatabaseProxy, and it passes the "unReadNum" extra, defaulting to
 * "0".
 */
package com.aldavia.boba.home.message

import androidx.fragment.app.Fragment
import app.family.message.SubscribeTopicAction
import com.aldavia.boba.app.BaseActivity
import database.DatabaseProxy

class SystemMessageListActivity : BaseActivity() {
    override fun newFragment(): Fragment {
        DatabaseProxy.instance.postAction(SubscribeTopicAction.SYSTEM)
        return SystemMessageListFragment(intent.getStringExtra("unReadNum") ?: "0")
    }
}

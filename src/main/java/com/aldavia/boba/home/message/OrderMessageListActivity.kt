/*
 * Hosts the order message list. Each time newFragment is called, it first posts
 * SubscribeTopicAction.ORDER to DatabaseProxy's shared instance and then builds the fragment.
 */
package com.aldavia.boba.home.message

import androidx.fragment.app.Fragment
import app.family.message.SubscribeTopicAction
import com.aldavia.boba.app.BaseActivity
import database.DatabaseProxy

class OrderMessageListActivity : BaseActivity() {
    override fun newFragment(): Fragment {
        DatabaseProxy.instance.postAction(SubscribeTopicAction.ORDER)
        return OrderMessageListFragment()
    }
}

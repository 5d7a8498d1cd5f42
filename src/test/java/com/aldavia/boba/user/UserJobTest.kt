package com.aldavia.boba.user

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.mine.MyRelationshipActivity
import com.garlerix.model.Models
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Job 9, users: another user's profile shows what the server holds, its follow button follows them,
 * and the relationships screen's following page then lists them.
 */
@RunWith(RobolectricTestRunner::class)
class UserJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)


    @Test
    fun profileFollowsAndTheFollowingPageListsThem() {
        val phone = StandInTests.logInNewUser()

        val store = server.store
        val nickname = "Mia " + (1000..9999).random()
        val other = synchronized(store) { store.userForIdentity("GUEST", nickname) { it.nickname = nickname } }
        val app = RuntimeEnvironment.getApplication()

        val profile = Robolectric.buildActivity(UserDetailActivityNew::class.java,
            Intent(app, UserDetailActivityNew::class.java).putExtra("user_id", other.userId)).setup().get()
        await { profile.binding.tvNickName.text.toString() == nickname }
        profile.binding.tvFollow.performClick()
        await { synchronized(store) { Models.userModel.loggedUser!!.userId in other.followers } }

        // Page 1 of the relationships is the users one follows.
        val relationships = Robolectric.buildActivity(MyRelationshipActivity::class.java,
            Intent(app, MyRelationshipActivity::class.java).putExtra("defaultPosition", 1)).setup().get()
        val root = relationships.window.decorView
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        await { root.measure(exactly, exactly); root.layout(0, 0, 1080, 1080); StandInTests.shows(root, nickname) }
    }
}

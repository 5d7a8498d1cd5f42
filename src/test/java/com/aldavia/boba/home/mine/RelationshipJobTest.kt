package com.aldavia.boba.home.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Job 9, users: after following a user, the relationships screen's following page lists them from the server. */
@RunWith(RobolectricTestRunner::class)
class RelationshipJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    @Test
    fun followingPageListsTheFollowedUser() {
        val phone = "86" + (10_000_000..99_999_999).random()
        var sent = false
        Models.userModel.sendVerificationCode(phone, false) { ok, _ -> sent = ok }
        await { sent }
        var login = false
        Models.userModel.loginViaMobile(phone, server.store.sentCodes[phone]!!) { ok, _, _ -> login = ok }
        await { login }

        val store = server.store
        val nickname = "Mia " + (1000..9999).random()
        val other = synchronized(store) { store.userForIdentity("GUEST", nickname) { it.nickname = nickname } }
        var followed = false
        Models.userModel.followUser(other.userId, { _, _ -> followed = true }, { })
        await { followed }

        // Page 1 of the relationships is the users one follows.
        val intent = Intent(RuntimeEnvironment.getApplication(), MyRelationshipActivity::class.java).putExtra("defaultPosition", 1)
        val activity = Robolectric.buildActivity(MyRelationshipActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        val exactly = View.MeasureSpec.EXACTLY
        await { root.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly)); root.layout(0, 0, 1080, 1920); shows(root, nickname) }
    }
}

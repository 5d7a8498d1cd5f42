package com.aldavia.boba.user.invite

import android.os.Looper
import android.view.View
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 14, invite: the invited users' list shows each invited user; their recharges list only those who recharged, with the total. */
@RunWith(RobolectricTestRunner::class)
class InvitedUsersTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    private fun laidOut(root: View, text: String): Boolean {
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.measure(exactly, exactly); root.layout(0, 0, 1080, 1080)
        return StandInTests.shows(root, text)
    }

    @Test
    fun theInvitedUsersAndTheirRechargesAreListed() {
        var config = false
        Models.mainModel.loadOnlineConfig { ok, _ -> config = ok }
        await { config }
        val phone = StandInTests.logInNewUser()
        val payer = "Payer " + (1000..9999).random()
        val idle = "Idle " + (1000..9999).random()
        synchronized(server.store) {
            val me = Models.userModel.loggedUser!!.userId
            for (name in listOf(payer, idle)) {
                val friend = server.store.userForIdentity("MOBILE_PHONE", "$name-$phone") { it.nickname = name }
                server.store.invite.invitedBy[friend.userId] = me
                if (name == payer) server.store.invite.recharged[friend.userId] = 7
            }
        }
        val users = Robolectric.buildActivity(InvitedUserListActivity::class.java).setup().get().window.decorView
        await { laidOut(users, payer) && laidOut(users, idle) }

        val activity = Robolectric.buildActivity(InvitedUserRechargeActivity::class.java).setup().get()
        val recharges = activity.window.decorView
        await { laidOut(recharges, payer) }
        await { laidOut(recharges, activity.getString(R.string.invite_recharge_count, "7")) }
        assert(!laidOut(recharges, idle))
    }
}

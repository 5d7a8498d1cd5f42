/*
 * Checks InviteActivity's figures for a freshly logged-in user. Under the store's lock the test
 * makes one new user invited by that user, who recharged 5. It then opens the page and waits until
 * InviteFragment shows one invite. The recharge total, the shown user id and the invite code are
 * then read without waiting, all against the inviter's accountId.
 */
package com.aldavia.boba.user.invite

import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 14, invite: InviteActivity shows the user's invite code, the users invited and what they recharged. */
@RunWith(RobolectricTestRunner::class)
class InviteJobTest {
    companion object {
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() { server }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun theInvitePageShowsTheCodeAndTheInvitedUsers() {
        val phone = StandInTests.logInNewUser()
        val me = synchronized(server.store) {
            // getValue throws if the logged-in user is missing from the store, so a failed login
            // stops the test here.
            val me = server.store.users.getValue(Models.userModel.loggedUser!!.userId)
            val friend = server.store.userForIdentity("MOBILE_PHONE", "friend-$phone")
            server.store.invite.invitedBy[friend.userId] = me.userId
            server.store.invite.recharged[friend.userId] = 5
            me
        }

        val activity = Robolectric.buildActivity(InviteActivity::class.java).setup().get()
        // single fails if InviteActivity holds no InviteFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<InviteFragment>().single()
        // Only the invite count is waited for; the other figures are asserted as soon as it reads
        // "1".
        await { fragment.binding.totalInviteCount.text.toString() == "1" }
        assertEquals("5", fragment.binding.totalRechargeCount.text.toString())
        assertEquals(me.accountId.toString(), fragment.binding.userId.text.toString())
        assertTrue(fragment.binding.inviteCode.text.toString().contains(me.accountId.toString()))
    }
}

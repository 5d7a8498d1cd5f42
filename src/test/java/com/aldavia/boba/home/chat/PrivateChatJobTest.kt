/*
 * Checks the private chat screen against the server that StandInTests starts. It opens a chat with
 * a new peer and waits until the ChatFragment's quick inputs include a seeded one. It then types
 * and sends a text and waits for it twice: first in the server's private messages from this user
 * to the peer, then in the chat adapter's list. Last, it checks that the input box was cleared.
 */
package com.aldavia.boba.home.chat

import android.content.Intent
import android.widget.EditText
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Job 5, private chat: the chat with another user shows the quick inputs, and a typed text is sent and listed. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatJobTest {
    companion object {
        /**
         * Reading the server here starts it once, before any test in the class runs.
         */
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    private val store get() = StandInTests.server.store

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    @Test
    fun aTypedMessageIsSentReportedAndListed() {
        ShadowLog.stream = System.out
        // Adding only when missing keeps the shared default list free of duplicates across runs.
        if ("See you soon" !in store.chat.defaultQuickInputs) store.chat.defaultQuickInputs.add("See you soon")
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        // The nickname lambda sets up the peer that userForIdentity returns for this identity.
        val peer = store.userForIdentity("mobile", "peer$phone") { it.nickname = "Peer" }

        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateChatActivity::class.java)
            .putExtra("oid", peer.userId).putExtra("name", "Peer").putExtra("status", "OFFLINE")
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached when the next line looks them up.
        val activity = Robolectric.buildActivity(PrivateChatActivity::class.java, intent).setup().get()
        val chat = activity.supportFragmentManager.fragments.filterIsInstance<ChatFragment>().single()
        // The quick inputs arrive from the server, so the test waits for the seeded text to
        // appear.
        await { chat.chatQuickInputAdapter.items.any { it.content == "See you soon" } }

        activity.findViewById<EditText>(R.id.etInput)!!.setText("Hello from the test")
        activity.findViewById<android.view.View>(R.id.sendMsgIv)!!.performClick()
        await {
            store.chat.privateMessages.any { it.senderId == me && it.receiverId == peer.userId && it.content == "Hello from the test" }
        }
        await { chat.privateChatAdapter.messageList.any { it.content == "Hello from the test" } }
        // After a send, the input box is expected to be empty.
        assertTrue(activity.findViewById<EditText>(R.id.etInput)!!.text.isEmpty())
    }
}

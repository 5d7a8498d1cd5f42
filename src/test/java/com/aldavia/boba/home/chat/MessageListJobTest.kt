package com.aldavia.boba.home.chat

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.chat.model.NotificationEntry
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.room.RoomActivity
import com.garlerix.model.Models
import database.DatabaseProxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.HomeEndpoints
import standin.server.Store
import java.time.Duration

/**
 * Job 5, the message list: a message from another user lands in the list with its unread count; an empty one is not
 * sent; a follow message joins the followed user's conversation, which keeps its unread count; a conversation opened
 * from the list and closed again stays listed; a partner seated in a room is shown there.
 */
@RunWith(RobolectricTestRunner::class)
class MessageListJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    private val store get() = StandInTests.server.store

    /** A new user on the main screen's message tab, sent "Hello" by a new user named [name] and its phone. */
    private fun helloOnTheListFrom(name: String): Triple<String, Store.User, MainActivity> {
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val peer = store.userForIdentity("mobile", name.lowercase() + phone) { it.nickname = "$name $phone" }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.itemThree.performClick()
        StandInTests.sendFrom(StandInTests.peerClient(peer.userId), Models.userModel.loggedUser!!.userId, "/ptxx/{\"text\":\"Hello\"}")
        return Triple(phone, peer, main)
    }

    @Test
    fun aReceivedMessageIsListedWithItsUnreadCount() {
        ShadowLog.stream = System.out
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val peer = store.userForIdentity("mobile", "sender$phone") { it.nickname = "Sender $phone" }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.itemThree.performClick()
        val peerClient = StandInTests.peerClient(peer.userId)
        var row: NotificationEntry? = null
        for ((count, text) in listOf("Hi there", "Are you in?").withIndex()) {
            StandInTests.sendFrom(peerClient, me, "/ptxx/{\"text\":\"$text\"}")
            StandInTests.await {
                val list = main.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().singleOrNull()
                row = list?.messageAdapter?.data?.filterIsInstance<NotificationEntry>()?.firstOrNull { it.account == peer.userId }
                row?.unReadNum == count + 1
            }
        }
        assertEquals("Are you in?", row!!.content)
        assertEquals("Sender $phone", row!!.title)
        // the list is drawn on the next frames
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(StandInTests.shows(main.window.decorView, "Sender $phone"))

        // An empty message is not sent: nothing reaches the server.
        val sent = store.chat.privateMessages.size
        val chat = Robolectric.buildActivity(PrivateChatActivity::class.java,
            android.content.Intent(main, PrivateChatActivity::class.java).putExtra("oid", peer.userId).putExtra("name", "Sender")
                .putExtra("status", "OFFLINE")).setup().get()
        chat.findViewById<EditText>(R.id.etInput)!!.setText("   ")
        chat.findViewById<View>(R.id.sendMsgIv)!!.performClick()
        repeat(20) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(sent, store.chat.privateMessages.size)
        assertTrue(store.chat.privateMessages.none { it.senderId == me && it.receiverId == peer.userId })
    }

    /**
     * The message stored on following a user (the follow's answer carries a follow-back message, as the user card's
     * follow stores it) goes into that user's conversation, which keeps its unread count.
     */
    @Test
    fun aFollowMessageKeepsTheConversationsUnreadCount() {
        val (phone, peer) = helloOnTheListFrom("Followed")
        StandInTests.await { DatabaseProxy.getCache().queryByAccount(peer.userId)?.unReadNum == 1 }

        DatabaseProxy.sendMessage(0, peer.userId, "Followed $phone", null, "I followed you")
        StandInTests.await { DatabaseProxy.getCache().queryByAccount(peer.userId)?.content == "I followed you" }
        assertEquals(1, DatabaseProxy.getCache().queryByAccount(peer.userId)!!.unReadNum)
    }

    @Test
    fun aChatOpenedFromTheListAndClosedStaysListed() {
        val (phone, peer, main) = helloOnTheListFrom("Closer")
        val root = main.window.decorView
        StandInTests.await { StandInTests.shownLaidOut(root, "Closer $phone") }

        // the row's tap opens the chat; closed again, the conversation is still in the database and in the list
        var row = StandInTests.textView(root, "Closer $phone")!!
        while (row.id != R.id.chat_message_container) row = row.parent as View
        row.performClick()
        val chat = Robolectric.buildActivity(PrivateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        chat.pause().stop().destroy()
        assertNotNull(DatabaseProxy.getCache().queryByAccount(peer.userId))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(StandInTests.shownLaidOut(root, "Closer $phone"))
    }

    /**
     * A partner seated in a room: their row in the list shows the live mark; the chat opened from it shows them in a
     * room, and that row's tap joins their room.
     */
    @Test
    fun aPartnerSeatedInARoomIsShownThereAndJoinedFromTheChat() {
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val singer = store.userForIdentity("mobile", "singer$phone") { it.nickname = "Singer $phone" }
        val room = HomeEndpoints.Room("stage$phone", "Stage $phone", singer.userId)
        store.home.rooms.add(room)
        store.rooms.members[room.channelId] = linkedSetOf(singer.userId)
        store.rooms.seatsOf(room.channelId)[0] = singer.userId
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.itemThree.performClick()
        StandInTests.sendFrom(StandInTests.peerClient(singer.userId), me, "/ptxx/{\"text\":\"Come and listen\"}")
        val root = main.window.decorView
        var row: View? = null
        StandInTests.await {
            row = if (StandInTests.shownLaidOut(root, "Singer $phone")) StandInTests.textView(root, "Singer $phone") else null
            while (row != null && row!!.id != R.id.chat_message_container) row = row!!.parent as View
            (row?.parent as View?)?.findViewById<View>(R.id.chatAvatarAnim)?.visibility == View.VISIBLE
        }

        row!!.performClick()
        val chat = Robolectric.buildActivity(PrivateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        StandInTests.await { StandInTests.shows(chat.findViewById<View>(R.id.llOnlineStatus)!!, chat.getString(R.string.private_chat_in_room_status)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chat.findViewById<View>(R.id.llOnlineStatus)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        StandInTests.await { app.peekNextStartedActivity() != null }
        assertEquals(RoomActivity::class.java.name, app.nextStartedActivity.component!!.className)
        assertEquals(setOf(singer.userId, me), store.rooms.members[room.channelId])
        Models.channelModel.quitChannel()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

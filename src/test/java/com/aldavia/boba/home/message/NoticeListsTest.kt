/*
 * Seeds four notices for a new user and a peer: two with recordType 0, one with 1 and one with 2.
 * The test then opens the main screen's third tab, and a family message sent from the peer makes
 * the message list load its rows. Rows are read from MessageListFragment's adapter, keyed by
 * account, and checked for unread counts and latest content. Each row is then tapped; the activity
 * it starts is built from the returned intent, and its list fragment must hold that kind's
 * notices. The second test recreates the system and family list screens and reads back the
 * unReadNum extra they were given.
 */
package com.aldavia.boba.home.message

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.NotificationEntry
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.home.MainActivity
import com.aldavia.boba.home.chat.MessageListFragment
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.ChatEndpoints
import java.time.Duration

/**
 * Job 5, the notice lists: the system, family and order messages the server holds show as rows of the message tab
 * with their unread counts, and each row opens its own list of them; opening the system list marks its row read; the
 * system and family lists, turned, keep their unread counts.
 */
@RunWith(RobolectricTestRunner::class)
class NoticeListsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    /**
     * A getter, so every use reads the current server's store.
     */
    private val store get() = StandInTests.server.store

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun noticeRowsCountUnreadAndOpenTheirLists() {
        ShadowLog.stream = System.out
        StandInTests.loadOnlineConfig()
        val phone = StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        // The peer sends the notices and, below, the family message.
        val peer = store.userForIdentity("mobile", "applicant$phone") { it.nickname = "Applicant $phone" }
        val chat = store.chat
        // Per the asserts below, the recordType 0 notices are system notices (two unread),
        // recordType 1 is the family application and recordType 2 is the order notice.
        for ((recordType, type2, text) in listOf(Triple(0, 0, "Welcome aboard"), Triple(2, 12, "Your order was accepted"),
                Triple(1, 2, "Wants to join"), Triple(0, 0, "Your report was handled"))) {
            // Each notice is addressed to this user, with the peer as its other user and family
            // f$phone.
            chat.notices.add(ChatEndpoints.Notice(chat.id("n"), me, recordType, type2, text, peer.userId, "f$phone", "f$phone", "Test family"))
            // Spaces the notices in time; the system row is expected to show the last one added,
            // "Your report was handled".
            Thread.sleep(5)
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.itemThree.performClick()
        idle()
        // A family message (an application) makes the app load the newest notices into the message tab.
        StandInTests.sendFrom(StandInTests.peerClient(peer.userId), me, "/jzxx/{\"familyId\":\"f$phone\",\"familyName\":\"Test family\",\"type\":0}")
        // An empty map until the single MessageListFragment exists and its adapter holds data;
        // only NotificationEntry rows count.
        fun rows() = main.supportFragmentManager.fragments.filterIsInstance<MessageListFragment>().singleOrNull()
            ?.messageAdapter?.data.orEmpty().filterIsInstance<NotificationEntry>().associateBy { it.account }
        StandInTests.await { rows().keys.containsAll(listOf("10000.family", "10001.system", "10002.order")) }
        assertEquals(2, rows()["10001.system"]!!.unReadNum)
        assertEquals("Your report was handled", rows()["10001.system"]!!.content)
        assertEquals(1, rows()["10000.family"]!!.unReadNum)
        assertEquals("Your order was accepted", rows()["10002.order"]!!.content)

        // Finds the first laid-out row of conversationRv that shows the title, clicks its message
        // container, and returns the intent the main screen started.
        fun open(title: String): Intent {
            idle()
            val list = main.findViewById<RecyclerView>(R.id.conversationRv)!!
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { StandInTests.shows(it, title) }
            row.findViewById<View>(R.id.chat_message_container)!!.performClick()
            return shadowOf(main).nextStartedActivity
        }

        val system = Robolectric.buildActivity(SystemMessageListActivity::class.java, open("System notice")).setup().get()
        val systemList = system.supportFragmentManager.fragments.filterIsInstance<SystemMessageListFragment>().single()
        // Two items: the two recordType 0 notices.
        StandInTests.await { systemList.adapter.items.size == 2 }
        idle()
        assertTrue(StandInTests.shows(system.window.decorView, "Welcome aboard"))
        assertTrue(StandInTests.shows(system.window.decorView, "Your report was handled"))
        // Opening the system list must bring that row's unread count back to 0.
        StandInTests.await { rows()["10001.system"]!!.unReadNum == 0 }

        val family = Robolectric.buildActivity(FamilyMessageListActivity::class.java, open("Family notice")).setup().get()
        val familyList = family.supportFragmentManager.fragments.filterIsInstance<FamilyMessageListFragment>().single()
        StandInTests.await { familyList.adapter.items.size == 1 }
        idle()
        assertTrue(StandInTests.shows(family.window.decorView, "Applicant $phone"))

        val order = Robolectric.buildActivity(OrderMessageListActivity::class.java, open("Order notice")).setup().get()
        val orderList = order.supportFragmentManager.fragments.filterIsInstance<OrderMessageListFragment>().single()
        StandInTests.await { orderList.adapter.items.size == 1 }
        idle()
        assertTrue(StandInTests.shows(order.window.decorView, "Your order was accepted"))
        // After all three lists have been opened, every notice addressed to this user must be
        // marked read in the store.
        assertTrue(chat.notices.filter { it.userId == me }.all { it.read })
    }

    @Test
    fun theSystemAndFamilyListsTurnedKeepTheirUnreadCounts() {
        StandInTests.logInNewUser()
        // unReadNum is passed as the string "3", and that text is what must show.
        for (type in listOf(SystemMessageListActivity::class.java, FamilyMessageListActivity::class.java)) {
            val screen = Robolectric.buildActivity(type,
                Intent(RuntimeEnvironment.getApplication(), type).putExtra("unReadNum", "3")).setup()

            // turned, the screen is made again with its list
            screen.recreate()
            // The recreated screen must hold exactly one fragment.
            val fragment = screen.get().supportFragmentManager.fragments.single()
            // Tries the family fragment first; anything else is cast to the system fragment, and
            // the cast throws if it is neither.
            val count = (fragment as? FamilyMessageListFragment)?.binding?.listeners
                ?: (fragment as SystemMessageListFragment).binding.listeners
            assertEquals("3", (count as TextView).text.toString())
        }
    }
}

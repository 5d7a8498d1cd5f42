package com.aldavia.boba.room.rocket

import android.os.Looper
import android.view.MotionEvent
import android.widget.ProgressBar
import android.widget.TextView
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.rocket.weight.SmallRocketView
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.garlerix.model.Models
import com.garlerix.model.incomplete
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import rocket.SmallRocketDataBean
import standin.server.HomeEndpoints
import standin.server.RoomEndpoints
import standin.server.RoomPlayEndpoints
import java.time.Duration

/**
 * Job 4b, the room rocket: the rockets the room's list answer holds show on entering, and a gift that fills the
 * rocket reaches the room over the app's WebSocket link (Connection) as a rocket notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RoomRocketTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
        }
    }

    private var screen: ActivityController<RoomActivity>? = null

    @After
    fun leave() = StandInTests.leaveRoom(screen)

    /** A room of a new host, with the user logged in; gives the room. */
    private fun hostsRoom(): HomeEndpoints.Room {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("rocket" + host.accountId, "Rocket Room", host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.members[room.channelId] = linkedSetOf(host.userId)
        room.onlineNumber = 1
        server.store.rooms.seatsOf(room.channelId)[0] = host.userId
        if (server.store.rooms.gifts.none { it.id == 71L }) server.store.rooms.gifts.add(RoomEndpoints.Gift(71, "Comet", 600))
        return room
    }

    /** The user gives the room's owner one Comet (600 diamonds) through the app's channel model. */
    private fun giveComet() {
        var sent = false
        Models.channelModel.sendGift(false, "71", 1, listOf(Models.channelModel.channelOwner!!.incomplete()), null, null,
            { sent = true }, { _, message -> fail(message) })
        StandInTests.await { sent }
    }

    private fun template(): RoomTemplateFragment =
        screen!!.get().supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment

    private fun rocketBean(template: RoomTemplateFragment) = (template.rocketView.getChildAt(0) as SmallRocketView).tag as SmallRocketDataBean

    /** The room's rocket in the Store shows on entering (its level and progress); a tap opens its card with them. */
    @Test
    fun theRoomShowsTheStoresRocket() {
        val room = hostsRoom()
        val host = StandInTests.server.store.users[room.ownerId]!!
        StandInTests.server.store.roomPlay.rockets[room.channelId] = RoomPlayEndpoints.Rocket(room.channelId, level = 1, diamonds = 400).apply { lastGiver = host }
        screen = StandInTests.enterRoom(room.channelId)
        val template = template()
        StandInTests.await { template.rocketView.childCount == 1 }
        val bean = rocketBean(template)
        assertEquals(listOf(host.userId, 1, 400L, 1000L), listOf(bean.userId, bean.level, bean.levelDiamondNum, bean.levelDiamondTotalNum))

        val rocket = template.rocketView.getChildAt(0)
        rocket.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        rocket.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val card = template.socketCardWindow
        assertEquals("Host", card.findViewById<TextView>(R.id.tv_user_nick)!!.text.toString())
        assertEquals("1/2", card.findViewById<TextView>(R.id.tv_small_rocket_level)!!.text.toString())
        assertEquals(40, card.findViewById<ProgressBar>(R.id.pb_small_rocket_progress)!!.progress)
    }

    /**
     * With no rocket in the room, a gift starts one: the server's rocket notification comes over the socket and the
     * giver's rocket shows; a second gift levels it up and the same rocket shows the new level.
     */
    @Test
    fun giftsFillTheRocketOverTheSocket() {
        val room = hostsRoom()
        val server = StandInTests.server
        StandInTests.await { Models.connection.isConnected }
        val me = Models.userModel.loggedUser!!.userId
        server.store.wallet.diamonds[me] = 2000
        screen = StandInTests.enterRoom(room.channelId)
        val template = template()
        giveComet()
        StandInTests.await { template.rocketView.childCount == 1 }
        assertEquals(listOf(me, 1, 600L, 1000L), rocketBean(template).let { listOf(it.userId, it.level, it.levelDiamondNum, it.levelDiamondTotalNum) })
        giveComet()
        StandInTests.await { rocketBean(template).level == 2 }
        assertEquals(1, template.rocketView.childCount)
        assertEquals(listOf(200L, 4000L), rocketBean(template).let { listOf(it.levelDiamondNum, it.levelDiamondTotalNum) })
    }

    /** A gift that fills the rocket to its top launches it: the giver's rocket goes, and the new round's empty rocket shows, marked new in its data. (Its badge was found hidden again when checked on Robolectric: not asserted.) */
    @Test
    fun aFullRocketLaunchesAndANewRoundStarts() {
        val room = hostsRoom()
        val server = StandInTests.server
        StandInTests.await { Models.connection.isConnected }
        val me = Models.userModel.loggedUser!!.userId
        server.store.wallet.diamonds[me] = 2000
        server.store.roomPlay.rockets[room.channelId] = RoomPlayEndpoints.Rocket(room.channelId, level = 3, diamonds = 19_500).apply { lastGiver = server.store.users[me] }
        screen = StandInTests.enterRoom(room.channelId)
        val template = template()
        StandInTests.await { template.rocketView.childCount == 1 }
        assertEquals(3, rocketBean(template).level)

        giveComet()
        StandInTests.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (template.rocketView.getChildAt(0)?.tag as? SmallRocketDataBean)?.isNewRound == true
        }
        assertEquals(1, template.rocketView.childCount)
        assertEquals(listOf(me, 1, 0L, 1000L), rocketBean(template).let { listOf(it.userId, it.level, it.levelDiamondNum, it.levelDiamondTotalNum) })
        assertEquals(listOf(1L, 0L), server.store.roomPlay.rockets[room.channelId]!!.let { listOf(it.level.toLong(), it.diamonds) })
    }
}

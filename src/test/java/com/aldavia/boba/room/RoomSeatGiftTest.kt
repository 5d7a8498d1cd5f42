package com.aldavia.boba.room

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.boba.callbacks.SelectListDialog
import app.coroutine3.CacheScope
import app.coroutine3.ImageCache
import app.core.AppNavigator
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.controller.LifecycleTimer
import com.aldavia.boba.room.chat.PublicChatFragment
import com.aldavia.boba.room.dialog.CustomConfessionDialogFragment
import com.aldavia.boba.room.dialog.PelmeRelDialog
import com.aldavia.boba.room.dialog.RoomEmotionDialogV2
import com.aldavia.boba.room.dialog.UserInfoCardDialogNew
import com.aldavia.boba.room.gift.panel.ChannelVipDistanceDialog
import com.aldavia.boba.room.gift.SimpleAnimationView
import com.aldavia.boba.room.RoomUserOnlineRankingDialogFragment
import com.aldavia.boba.room.detail.RoomDetailFragmentDialog
import com.aldavia.boba.room.detail.RoomFlowRecordDialogFragment
import com.aldavia.boba.room.template.RoomTemplateFragment
import com.garlerix.model.Models
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.server.HomeEndpoints
import standin.server.RoomEndpoints
import standin.server.StandInServer
import standin.server.Store
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Job 4, the voice room through RoomActivity against the server stand-in: seats, the public chat, gifts bought and
 * from the bag, a locked room, the seat menu's admin appointment, the online list and the room's rankings, another
 * member's gift shown with its effect, a ban from the user card, gift effects played one after the other, an emotion
 * picked in the panel, a kicked-out user's next room without the former room's chat, the room's details with its
 * received gifts and flow, a room's earlier chat shown on entering, a privilege card listed and used in the gift panel.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: on Robolectric's default 470dp the seats leave the public chat no room
class RoomSeatGiftTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            StandInTests.server
            org.robolectric.shadows.ShadowLog.stream = System.out
        }
    }

    private var roomScreen: ActivityController<RoomActivity>? = null

    /** Models keeps its state between test classes: the next room test starts outside any room. */
    @After
    fun leaveTheRoom() = StandInTests.leaveRoom(roomScreen)

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** A new user "Host" and their room [name], which holds them on seat 0. */
    private fun roomWithSeatedHost(name: String): Pair<Store.User, HomeEndpoints.Room> {
        val server = StandInTests.server
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + host.accountId, name, host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.members[room.channelId] = linkedSetOf(host.userId)
        server.store.rooms.seatsOf(room.channelId)[0] = host.userId
        return host to room
    }

    /** The room's online list, as the template's game button opens it, once it shows [name]. */
    private fun openOnlineList(activity: RoomActivity, template: RoomTemplateFragment, name: String): RoomUserOnlineRankingDialogFragment {
        idle()
        template.gameButton.performClick()
        var list: RoomUserOnlineRankingDialogFragment? = null
        StandInTests.await {
            list = activity.supportFragmentManager.findFragmentByTag("RoomUserOnlineRankingDialogFragment") as RoomUserOnlineRankingDialogFragment?
            list?.view?.let { StandInTests.shows(it, name) } == true
        }
        return list!!
    }

    /** The room's gift button opens the gift panel, shown once it lists its [receivers] receivers. */
    private fun openGiftPanel(activity: RoomActivity, receivers: Int): PelmeRelDialog {
        idle()
        activity.findViewById<View>(R.id.room_gift)!!.performClick()
        var panel: PelmeRelDialog? = null
        StandInTests.await {
            panel = activity.supportFragmentManager.findFragmentByTag("PelmeRelDialog") as PelmeRelDialog?
            panel?.binding?.rvReceiver?.childCount == receivers
        }
        return panel!!
    }

    /** The gift [name] picked on the gift panel's first page, once the page lists it. */
    private fun pickGift(panel: PelmeRelDialog, name: String) {
        val gifts = panel.pageViews[0] as RecyclerView
        var gift: View? = null
        StandInTests.await {
            gift = (0 until gifts.childCount).map { gifts.getChildAt(it) }.firstOrNull { StandInTests.shows(it, name) }
            gift != null
        }
        gift!!.performClick()
        idle()
    }

    /**
     * A user enters a room whose host sits on seat 0, takes seat 2, writes in the public chat (the line is shown)
     * and gives the host a gift from the gift panel: the diamonds go down, the host's love on the seat goes up.
     */
    @Test
    fun aUserTakesASeatChatsAndGivesTheHostAGift() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        server.store.wallet.diamonds[me] = 100
        val (host, room) = roomWithSeatedHost("Rose Garden")
        room.onlineNumber = 1
        server.store.rooms.gifts.add(RoomEndpoints.Gift(7, "Rose", 10))

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val seats = template.seatViews
        StandInTests.await { StandInTests.shows(seats[0], "Host") }

        // an empty seat, clicked, seats the user there
        idle()
        seats[2].getAvatarView().performClick()
        StandInTests.await { Models.channelModel.selfInfo?.seatIndex == 2 }
        assertEquals(me, server.store.rooms.seatsOf(room.channelId)[2])

        // a line written in the input bar is reported and shown in the public chat
        activity.findViewById<EditText>(R.id.room_input)!!.setText("Good evening")
        activity.findViewById<View>(R.id.room_sendMessage)!!.performClick()
        val chat = template.childFragmentManager.fragments.filterIsInstance<PublicChatFragment>().single()
        StandInTests.await { StandInTests.shows(chat.requireView(), "Good evening") }
        assertEquals(listOf("Good evening"), server.store.rooms.chat.filter { it.channelId == room.channelId }.map { it.content })

        // the gift panel: the host (first receiver) and the rose picked, then sent
        val panel = openGiftPanel(activity, 2)
        val binding = panel.binding!!
        binding.rvReceiver.getChildAt(0).performClick()
        pickGift(panel, "Rose")
        binding.giftSend.performClick()
        StandInTests.await { server.store.rooms.sentGifts.any { it.channelId == room.channelId } }
        assertEquals(host.userId, server.store.rooms.sentGifts.single { it.channelId == room.channelId }.toId)
        assertEquals(90, server.store.wallet.diamonds[me])
        StandInTests.await { StandInTests.shows(seats[0], "10") }
        StandInTests.await { panel.binding?.giftRechargePrice?.text.toString() == "90" }
    }

    /** A locked room clicked in a list (AppNavigator.joinRoom, locked) is refused with the server's message, and not entered. */
    @Test
    fun aLockedRoomIsRefusedWithoutItsPassword() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Back Room", host.userId)
        room.lockedStatus = 1
        server.store.rooms.passwords[room.channelId] = "2468"
        server.store.home.rooms.add(room)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        AppNavigator.joinRoom(null, room.channelId, true)
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "wrong room password" }
        assertNull(app.nextStartedActivity)
        assertTrue(server.store.rooms.members[room.channelId].isNullOrEmpty())
    }

    /**
     * The owner taps a seated guest and picks "Set as admin" in the seat's user menu: the guest becomes an admin
     * (not a super admin) in the room, and the public chat tells the room.
     */
    @Test
    fun theOwnerMakesASeatedGuestAnAdmin() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val guest = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Guest" }
        val room = HomeEndpoints.Room("mine$me", "My Room", me)
        server.store.home.rooms.add(room)
        server.store.rooms.members[room.channelId] = linkedSetOf(guest.userId)
        room.onlineNumber = 1
        server.store.rooms.seatsOf(room.channelId)[1] = guest.userId

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val seat = template.seatViews[1]
        StandInTests.await { StandInTests.shows(seat, "Guest") }
        idle()
        seat.getAvatarView().performClick()
        var item: View? = null
        StandInTests.await {
            item = (ShadowDialog.getLatestDialog() as? SelectListDialog<*>)?.window?.decorView?.let { StandInTests.textView(it, "Set as admin") }
            item != null
        }
        idle()
        item!!.performClick()
        StandInTests.await { server.store.rooms.roles[room.channelId]?.get(guest.userId) != null }
        assertEquals("ADMIN", server.store.rooms.roles[room.channelId]!![guest.userId])
        val chat = template.childFragmentManager.fragments.filterIsInstance<PublicChatFragment>().single()
        StandInTests.await { StandInTests.shows(chat.requireView(), "is now an admin") }
    }

    /**
     * A room whose guest has given gifts: the room's online list (its title button) shows the user, and its rich
     * ranking shows the guest first with what they gave; the room's first top-giver slot shows the guest's gifts
     * and opens the guest's user card.
     */
    @Test
    fun theOnlineListAndTheRichRankingShowTheRoom() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        server.store.users[me]!!.nickname = "Listener"
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val fan = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Fan" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Top Floor", host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.sentGifts.add(RoomEndpoints.SentGift(room.channelId, fan.userId, host.userId, 7, 3, false, 30))

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val dialog = openOnlineList(activity, template, "Listener")
        (dialog.binding.second as androidx.viewpager2.widget.ViewPager2).currentItem = 1
        StandInTests.await { StandInTests.shows(dialog.requireView(), "Fan") }
        StandInTests.await { template.rankLayouts[0].visibility == View.VISIBLE && template.rankScores[0].text.toString() == "30" }
        assertEquals(View.GONE, template.rankLayouts[1].visibility)
        idle()
        template.rankLayouts[0].performClick()
        awaitUserCard(activity, "Fan")
    }

    /**
     * The room's title opens its details: its owner and the owner's family are shown, the gifts given in the room are
     * listed with how many of each; its flow row opens the room's gift records, whose sums and records are the diamonds
     * of those gifts.
     */
    @Test
    fun theRoomDetailsShowTheGiftsReceivedAndTheFlow() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val fan = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Fan" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Flower Shop", host.userId)
        server.store.home.rooms.add(room)
        StandInTests.family("Flower Family", host.userId)
        if (server.store.rooms.gifts.none { it.id == 11L }) server.store.rooms.gifts.add(RoomEndpoints.Gift(11, "Lily", 4))
        server.store.rooms.sentGifts.add(RoomEndpoints.SentGift(room.channelId, fan.userId, host.userId, 11, 3, false, 12))

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        idle()
        template.giftContainer.performClick()
        var detail: RoomDetailFragmentDialog? = null
        StandInTests.await {
            detail = activity.supportFragmentManager.findFragmentByTag("RoomDetailFragmentDialog") as RoomDetailFragmentDialog?
            // the flow row too: the list is built again when the room's detail comes after its gifts
            detail?.view?.let { StandInTests.shownLaidOut(it, "Lily") && StandInTests.shows(it, "x3") &&
                StandInTests.shows(it, activity.getString(R.string.room_flow_record)) } == true
        }
        assertTrue(StandInTests.shownLaidOut(detail!!.requireView(), "Host"))
        assertTrue(StandInTests.shownLaidOut(detail!!.requireView(), "Flower Family"))
        var row = StandInTests.textView(detail!!.requireView(), activity.getString(R.string.room_flow_record))!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        idle()
        row.performClick()
        var flow: RoomFlowRecordDialogFragment? = null
        StandInTests.await {
            flow = activity.supportFragmentManager.findFragmentByTag("RoomFlowRecordDialogFragment") as RoomFlowRecordDialogFragment?
            flow?.view != null && flow!!.binding.weekRecordValue.text.toString() == "12" && flow!!.binding.monthRecordValue.text.toString() == "12"
        }
        assertTrue(StandInTests.shownLaidOut(flow!!.binding.recyclerView, "12"))
    }

    /** A room whose public chat holds a host's line: entering it shows the line in the public chat. */
    @Test
    fun enteringARoomShowsTheLinesItsChatHolds() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Reading Room", host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.chat.add(RoomEndpoints.ChatLine(room.channelId, host.userId, "Welcome, readers"))

        roomScreen = StandInTests.enterRoom(room.channelId)
        val template = roomScreen!!.get().supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val chat = template.childFragmentManager.fragments.filterIsInstance<PublicChatFragment>().single()
        StandInTests.await { StandInTests.shows(chat.requireView(), "Welcome, readers") }
        assertTrue(StandInTests.shows(chat.requireView(), "Host"))
    }

    /**
     * A user holding a room privilege card (three uses a day) opens the gift panel: its card tab lists the card with
     * three uses left, and the card used there leaves two.
     */
    @Test
    fun aPrivilegeCardIsListedAndUsedInTheGiftPanel() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val (_, room) = roomWithSeatedHost("Card Room")
        server.store.rooms.cards[me] = arrayListOf(RoomEndpoints.PrivilegeCard(21, "Entry card", 1, 3, System.currentTimeMillis() + 86_400_000L))

        roomScreen = StandInTests.enterRoom(room.channelId)
        val panel = openGiftPanel(roomScreen!!.get(), 1)
        StandInTests.await { panel.tabItems.last().first == 6 }
        val binding = panel.binding!!
        binding.viewPager.currentItem = 4
        StandInTests.await { StandInTests.shows(panel.pageViews[4], "Entry card") && binding.tvAvailableNum.text.toString() == "Available: 3" }
        idle()
        binding.tvPrivilegeUse.performClick()
        StandInTests.await { binding.tvAvailableNum.text.toString() == "Available: 2" }
        assertEquals(1, server.store.rooms.cards[me]!![0].uses.size)
    }

    /** The VIP tab's distance to the room's VIP, open over the gift panel, is shown again when the room is created again. */
    @Test
    fun theVipDistanceStaysOpenWhenTheRoomIsCreatedAgain() {
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val (_, room) = roomWithSeatedHost("Vip Room")
        roomScreen = StandInTests.enterRoom(room.channelId)
        val panel = openGiftPanel(roomScreen!!.get(), 1)
        panel.binding!!.viewPager.currentItem = 1
        StandInTests.await { panel.binding!!.tvRoomVip.visibility == View.VISIBLE }
        idle()
        panel.binding!!.tvRoomVip.performClick()
        val distance = { (roomScreen!!.get().supportFragmentManager.findFragmentByTag("PelmeRelDialog") as PelmeRelDialog?)
            ?.childFragmentManager?.findFragmentByTag("ChannelVipDistanceDialog") as ChannelVipDistanceDialog? }
        StandInTests.await { distance()?.isVisible == true }
        roomScreen!!.recreate()
        StandInTests.await { distance()?.view?.let { StandInTests.shows(it, "Give 0 more to become a room VIP") } == true }
    }

    /**
     * A gift from the bag: sending more than the bag holds (one star to each of two receivers, one star owned) is
     * refused with the app's message and nothing is sent; to one receiver it is given and the bag is empty.
     */
    @Test
    fun aBagGiftIsGivenOnlyAsFarAsTheBagHolds() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val guest = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Guest" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Star Bar", host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.members[room.channelId] = linkedSetOf(host.userId, guest.userId)
        server.store.rooms.seatsOf(room.channelId)[0] = host.userId
        server.store.rooms.seatsOf(room.channelId)[1] = guest.userId
        server.store.rooms.gifts.add(RoomEndpoints.Gift(8, "Star", 5))
        server.store.rooms.bags[me] = linkedMapOf(8L to 1)

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        StandInTests.await { StandInTests.shows(template.seatViews[1], "Guest") }
        val panel = openGiftPanel(activity, 2)
        val binding = panel.binding!!
        binding.rvReceiver.getChildAt(0).performClick()
        binding.rvReceiver.getChildAt(1).performClick()
        binding.viewPager.currentItem = 3
        val bag = panel.pageViews[3] as RecyclerView
        StandInTests.await { bag.childCount == 1 && StandInTests.shows(bag, "Star") }
        bag.getChildAt(0).performClick()
        idle()
        binding.giftSend.performClick()
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "Not enough of this gift" }
        assertTrue(server.store.rooms.sentGifts.none { it.channelId == room.channelId })

        binding.rvReceiver.getChildAt(1).performClick()
        idle()
        binding.giftSend.performClick()
        StandInTests.await { server.store.rooms.bags[me]!![8L] == 0 }
        assertEquals(host.userId, server.store.rooms.sentGifts.single { it.channelId == room.channelId }.toId)
    }

    /**
     * A gift that asks for words first: its send opens the confession editor and sends nothing yet; the words written
     * there, confirmed, go with the gift and show in the room's gift banner.
     */
    @Test
    fun aConfessionGiftGoesWithTheWordsWrittenForIt() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        server.store.wallet.diamonds[Models.userModel.loggedUser!!.userId] = 100
        val (_, room) = roomWithSeatedHost("Letter Box")
        if (server.store.rooms.gifts.none { it.id == 10L }) server.store.rooms.gifts.add(RoomEndpoints.Gift(10, "Love Letter", 10).apply { showPop = true })

        roomScreen = StandInTests.enterRoom(room.channelId)
        val panel = openGiftPanel(roomScreen!!.get(), 1)
        panel.binding!!.rvReceiver.getChildAt(0).performClick()
        pickGift(panel, "Love Letter")
        panel.binding!!.giftSend.performClick()
        var editor: CustomConfessionDialogFragment? = null
        StandInTests.await {
            editor = panel.childFragmentManager.fragments.filterIsInstance<CustomConfessionDialogFragment>().firstOrNull()
            editor?.view != null
        }
        assertTrue(server.store.rooms.sentGifts.none { it.channelId == room.channelId })
        editor!!.requireView().findViewById<EditText>(R.id.input_edit)!!.setText("Be mine")
        editor!!.requireView().findViewById<View>(R.id.confirm_bt)!!.performClick()
        StandInTests.await { server.store.rooms.sentGifts.any { it.channelId == room.channelId } }
        assertEquals("Be mine", server.store.rooms.sentGifts.single { it.channelId == room.channelId }.bannerContent)
        StandInTests.await { roomScreen!!.get().presentNotifyView.presentContent.text.contains("Be mine") }
    }

    /** A listener taps the host's seat: the user card shows the host, and its follow button follows them. */
    @Test
    fun theUserCardOfTheSeatedHostFollowsThem() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val (host, room) = roomWithSeatedHost("Front Row")

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val seat = template.seatViews[0]
        StandInTests.await { StandInTests.shows(seat, "Host") }
        idle()
        seat.getAvatarView().performClick()
        val card = awaitUserCard(activity, "Host")
        card.binding!!.tvFollow.performClick()
        StandInTests.await { host.userId in server.store.users[me]!!.following }
    }

    /** The owner taps an empty seat and picks "Lock the seat" in its menu: the seat is locked in the room. */
    @Test
    fun theOwnerLocksAnEmptySeat() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val room = HomeEndpoints.Room("lock$me", "Quiet Corner", me)
        server.store.home.rooms.add(room)

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        idle()
        template.seatViews[3].getAvatarView().performClick()
        var item: View? = null
        StandInTests.await {
            item = (ShadowDialog.getLatestDialog() as? SelectListDialog<*>)?.window?.decorView?.let { StandInTests.textView(it, "Lock the seat") }
            item != null
        }
        idle()
        item!!.performClick()
        StandInTests.await { Models.channelModel.channelSeats!![3].seatEnable == false }
        assertEquals(setOf(3), server.store.rooms.lockedSeats[room.channelId])
    }

    /**
     * Another member of the room gives the seated host a gift: it reaches the user over the socket, and its effect
     * shows: the gift's picture (served from the object store) flies to the host's seat, whose love goes up.
     */
    @Test
    fun aGiftFromAnotherMemberShowsItsEffect() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        StandInTests.await { Models.connection.isConnected }
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val fan = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Fan" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Tulip Hall", host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.members[room.channelId] = linkedSetOf(host.userId, fan.userId)
        server.store.rooms.seatsOf(room.channelId)[0] = host.userId
        server.store.wallet.diamonds[fan.userId] = 50
        val picture = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        server.store.uploads["gift/tulip.png"] = picture.toByteArray()
        if (server.store.rooms.gifts.none { it.id == 9L }) server.store.rooms.gifts.add(RoomEndpoints.Gift(9, "Tulip", 5).apply { iconUrl = server.url + "gift/tulip.png" })

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        StandInTests.await { StandInTests.shows(template.seatViews[0], "Host") }
        // the effect: the gift's picture flies to the host's seat (a view that goes once it has flown)
        val flown = ArrayList<View>()
        activity.roomAnimationLayout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) { if (child is SimpleAnimationView) flown += child }
            override fun onChildViewRemoved(parent: View?, child: View?) {}
        })
        // the fan's send, as the stand-in takes it from the fan's app
        val send = JsonObject().apply {
            addProperty("token", server.store.newToken(fan)); addProperty("channelId", room.channelId)
            addProperty("operateType", "306"); addProperty("giftId", 9); add("targetIds", JsonArray().apply { add(host.userId) })
        }
        synchronized(server.store) { server.handlerOf("rest/channel/operate")!!(StandInServer.Call("rest/channel/operate", send, emptyMap(), server.store)) }
        StandInTests.await { flown.isNotEmpty() }
        StandInTests.await { StandInTests.shows(template.seatViews[0], "5") }
    }

    /**
     * The owner bans a guest for 10 minutes from the guest's user card (opened from the room's online list; the confirmation names the guest and the time): the guest
     * is out of the room, and entering it again, logged in as the guest, is refused with the server's message.
     */
    @Test
    fun aGuestBannedFromTheUserCardIsRefusedOnEnteringAgain() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val guestPhone = "86" + (10_000_000..99_999_999).random()
        val guest = server.store.userForIdentity("MOBILE_PHONE", guestPhone) { it.nickname = "Guest" }
        val room = HomeEndpoints.Room("ban$me", "No Entry", me)
        server.store.home.rooms.add(room)
        server.store.rooms.members[room.channelId] = linkedSetOf(guest.userId)
        StandInTests.joinFrom(StandInTests.peerClient(guest.userId), room.channelId)

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val list = openOnlineList(activity, template, "Guest")
        var row = StandInTests.textView(list.requireView(), "Guest")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val card = awaitUserCard(activity, "Guest")
        card.binding!!.ivMore.performClick()
        tapInLatestDialog("Ban from the room")
        tapInLatestDialog("10 minutes")
        assertTrue(StandInTests.shows(ShadowDialog.getLatestDialog().window!!.decorView, "Ban Guest from the room (10 minutes)?"))
        tapInLatestDialog("Confirm")
        val ban = "${room.channelId}:${guest.userId}"
        StandInTests.await { ban in server.store.rooms.shielded }
        assertTrue(server.store.rooms.shielded.getValue(ban) - System.currentTimeMillis() in 540_000L..600_000L)
        assertTrue(guest.userId !in server.store.rooms.members[room.channelId].orEmpty())

        StandInTests.leaveRoom(roomScreen)
        roomScreen = null
        StandInTests.logIn(guestPhone)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
        AppNavigator.joinRoom(null, room.channelId)
        StandInTests.await { ShadowToast.getTextOfLatestToast() == "you are banned from this room" }
        assertNull(app.nextStartedActivity)
    }

    /**
     * The owner kicks the user out of a room (the stand-in's kick, and the notice from the owner's messaging client):
     * the room screen closes, and the public chat of the next room entered shows none of the former room's lines.
     */
    @Test
    fun aKickedOutUsersNextRoomShowsNoneOfTheFormerRoomsChat() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Old Hall", host.userId)
        val next = HomeEndpoints.Room("next" + host.accountId, "New Hall", host.userId)
        server.store.home.rooms.addAll(listOf(room, next))
        val hostClient = StandInTests.peerClient(host.userId)
        val hostChannel = StandInTests.joinFrom(hostClient, room.channelId)

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val kick = JsonObject().apply {
            addProperty("token", server.store.newToken(host)); addProperty("channelId", room.channelId)
            addProperty("operateType", "215"); addProperty("targetId", me)
        }
        synchronized(server.store) { server.handlerOf("rest/channel/operate")!!(StandInServer.Call("rest/channel/operate", kick, emptyMap(), server.store)) }
        StandInTests.sendFrom(hostClient, hostChannel,
            """/ycdf/{"actor":{"id":"${host.userId}","name":"Host"},"target":{"id":"$me","name":"Listener"},"action":{}}""")
        StandInTests.await { activity.isFinishing && Models.channelModel.currentChannel == null }
        StandInTests.leaveRoom(roomScreen)

        roomScreen = StandInTests.enterRoom(next.channelId)
        val template = roomScreen!!.get().supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        val chat = template.childFragmentManager.fragments.filterIsInstance<PublicChatFragment>().single()
        idle()
        assertFalse(StandInTests.shows(chat.requireView(), "Listener was kicked out of the room"))
        assertEquals(0, chat.adapter.itemCount)
    }

    /** The user card, once it shows [nickname]. */
    private fun awaitUserCard(activity: RoomActivity, nickname: String): UserInfoCardDialogNew {
        var card: UserInfoCardDialogNew? = null
        StandInTests.await {
            card = activity.supportFragmentManager.findFragmentByTag("UserInfoCardDialogNew") as UserInfoCardDialogNew?
            card?.binding?.tvNickName?.text?.toString() == nickname
        }
        idle()
        return card!!
    }

    /** Taps the item showing [text] in the dialog shown last, once it shows. */
    private fun tapInLatestDialog(text: String) {
        var item: View? = null
        StandInTests.await {
            item = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { StandInTests.textView(it, text) }
            item != null
        }
        idle()
        item!!.performClick()
    }

    /**
     * A seated user taps the bottom bar's emotion button: the emotion panel opens on the config's groups (the rabbit
     * group's page starts with the dice), and the dice picked there closes the panel and rolls on the user's seat, then stops,
     * and its frame timer with it.
     */
    @Test
    fun aSeatedUserPicksAnEmotionInThePanel() {
        val server = StandInTests.server
        server.store.onlineConfig["seatEmojis"] = listOf(mapOf("name" to "rabbit", "icon" to "", "emojis" to emptyList<Any>()))
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = Models.userModel.loggedUser!!.userId
        val host = server.store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "Host" }
        val room = HomeEndpoints.Room("room" + host.accountId, "Dice Den", host.userId)
        server.store.home.rooms.add(room)
        server.store.rooms.seatsOf(room.channelId)[1] = me

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val template = activity.supportFragmentManager.findFragmentByTag("ChatRoomTemplateFragment") as RoomTemplateFragment
        StandInTests.await { Models.channelModel.selfInSeat }
        idle()
        activity.findViewById<View>(R.id.room_emotion)!!.performClick()
        var dice: View? = null
        StandInTests.await {
            val panel = activity.supportFragmentManager.findFragmentByTag("RoomEmotionDialogV2") as RoomEmotionDialogV2?
            dice = panel?.view?.findViewById<RecyclerView>(R.id.rev)?.getChildAt(0)
            dice != null
        }
        idle()
        dice!!.performClick()
        shadowOf(Looper.getMainLooper()).idle() // no time passes: a roll of 1 stops after 560 ms
        assertNull(activity.supportFragmentManager.findFragmentByTag("RoomEmotionDialogV2")) // picking closes the panel
        val seat = template.seatViews[1]
        StandInTests.await { seat.gifContainer.visibility == View.VISIBLE }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // up to six rounds of the six faces
        assertEquals(View.GONE, seat.gifContainer.visibility)
        // the dice's frame timer stopped with it: nothing of it is left on the main thread's queue
        val queued = StringBuilder()
        Looper.getMainLooper().dump({ queued.appendLine(it) }, "")
        assertFalse(queued.contains(LifecycleTimer::class.java.name))
    }

    /**
     * The user gives the seated host a gift with a full-screen effect (its file in the app's gift cache) twice; the
     * room hears each gift (the server's socket): the second effect waits for the first, then each plays and ends.
     */
    @Test
    fun twoGiftEffectsPlayOneAfterTheOther() {
        val server = StandInTests.server
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        server.store.wallet.diamonds[Models.userModel.loggedUser!!.userId] = 100
        val (host, room) = roomWithSeatedHost("Show Room")
        val effect = server.url + "effects/firework${host.accountId}.vap"
        server.store.rooms.gifts.removeAll { it.id == 9L }
        server.store.rooms.gifts.add(0, RoomEndpoints.Gift(9, "Firework", 10).also { it.effects = effect })
        ImageCache.cacheFileFor(effect, CacheScope.Gift).writeBytes(ByteArray(16))

        roomScreen = StandInTests.enterRoom(room.channelId)
        val activity = roomScreen!!.get()
        val panel = openGiftPanel(activity, 1)
        panel.binding!!.rvReceiver.getChildAt(0).performClick()
        pickGift(panel, "Firework")
        val effectView = activity.binding.giftEffectView
        panel.binding!!.giftSend.performClick()
        StandInTests.await { effectView.vapView.isRunning }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        panel.binding!!.giftSend.performClick()
        StandInTests.await { activity.effectManager.pendingQueue.size == 1 }
        StandInTests.await { idle(); activity.effectManager.pendingQueue.isEmpty() && effectView.callback == null }
        assertFalse(effectView.vapView.isRunning)
        assertEquals(2, server.store.rooms.sentGifts.count { it.channelId == room.channelId })
    }
}

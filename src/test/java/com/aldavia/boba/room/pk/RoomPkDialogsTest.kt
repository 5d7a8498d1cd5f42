package com.aldavia.boba.room.pk

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.XBBaseDialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.pk.viewdata.PkCreateRoomItem
import app.pk.viewdata.PkItemSelectTimeViewData
import app.pk.viewdata.PkTopicViewData
import app.util.recycler.TextWatcherAdapter
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.aldavia.boba.room.CreatePkDialogFragment
import com.aldavia.boba.room.InputPkDurationDialogFragment
import com.aldavia.boba.room.PKHistoryListFragment
import com.aldavia.boba.room.PkInviteDialogFragment
import com.aldavia.boba.room.RoomActivity
import com.aldavia.boba.room.SelectPkChannelDialogFragment
import com.drakeet.multitype.MultiTypeAdapter
import com.garlerix.model.Models
import com.garlerix.model.PKModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.server.HomeEndpoints
import standin.server.RoomPkInviteEndpoints
import standin.server.RoomPlayEndpoints
import standin.server.Store
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Job 4b, the PK panel's dialogs: the first topic filled in when it comes after the panel is drawn, the topic field bound
 * again keeping one handler, the chosen duration
 * shown, a preset or a custom one (a bad one refused), the room search and the invitation of another room to a room PK,
 * the invited room's answer, and the history of the room's finished rounds.
 */
@RunWith(RobolectricTestRunner::class)
class RoomPkDialogsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { StandInTests.server }
    }

    /**
     * A getter rather than a stored value, so every read goes through StandInTests.server's store
     * as it stands at that moment.
     */
    private val store get() = StandInTests.server.store
    /**
     * Set by each test once it enters a room; it stays null if a test fails before that, and leave
     * passes it on unchanged.
     */
    private var screen: ActivityController<RoomActivity>? = null

    @After
    fun leave() {
        StandInTests.leaveRoom(screen)
    }

    /** A new logged-in user who owns a room named [name]. */
    private fun ownRoom(name: String): HomeEndpoints.Room {
        // The online config is loaded before the login, matching the order the other room tests
        // use.
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
        // The channel id is "room" followed by the account id, so account 42 gets "room42"; adding
        // the room to the store lets the server list it.
        return HomeEndpoints.Room("room" + me.accountId, name, me.userId).also { store.home.rooms.add(it) }
    }

    /** Another user's room. */
    private fun otherRoom(name: String): Pair<Store.User, HomeEndpoints.Room> {
        // Eight random digits after "86" make two calls unlikely to share an identity, and the
        // block names the owner after the room, for example "Blue House owner".
        val owner = store.userForIdentity("MOBILE_PHONE", "86" + (10_000_000..99_999_999).random()) { it.nickname = "$name owner" }
        return owner to HomeEndpoints.Room("room" + owner.accountId, name, owner.userId).also { store.home.rooms.add(it) }
    }

    /** The PK panel, as the room menu's "create PK" item opens it. */
    private fun openPanel(activity: RoomActivity): CreatePkDialogFragment {
        val panel = CreatePkDialogFragment()
        // The empty tag means the panel is never looked up by tag; callers keep the returned
        // reference instead.
        XBBaseDialogFragment.showAllowingStateLoss(panel, activity.supportFragmentManager, "")
        return panel
    }

    /** The panel's page [index] once it shows the server's first topic. */
    private fun page(activity: RoomActivity, panel: CreatePkDialogFragment, index: Int): RecyclerView {
        StandInTests.await { panel.view != null }
        // The jump is made without animation, so the target page is created without waiting for a
        // scroll.
        panel.requireView().findViewById<ViewPager2>(R.id.pk_view_pager)!!.setCurrentItem(index, false)
        var view: View? = null
        StandInTests.await {
            // Page fragments are looked up by the tag "f" plus the index, for example "f2" for
            // index 2.
            view = activity.supportFragmentManager.findFragmentByTag("f$index")?.view
            // Waiting for "Best song" proves the topics answer was bound, not merely that the page
            // was drawn.
            view != null && StandInTests.shows(view!!, "Best song")
        }
        return view!!.findViewById(R.id.recycler_view)!!
    }

    /** The row of the page's list whose item matches. */
    private fun row(list: RecyclerView, item: (Any) -> Boolean): View {
        // If no item matches, the index is -1 and the !! on the last line fails the test.
        val position = (list.adapter as MultiTypeAdapter).items.indexOfFirst(item)
        list.scrollToPosition(position)
        // One second of main-looper time lets the scroll and the layout of the new rows run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private inline fun <reified T : Fragment> shown(activity: RoomActivity): T {
        var dialog: T? = null
        StandInTests.await {
            // Only an instance whose view exists counts, so a dialog that has been added but not
            // yet created is skipped; reified T is what lets filterIsInstance pick the type.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null }
            dialog != null
        }
        return dialog!!
    }

    @Test
    fun theFirstTopicFillsTheTopicFieldWhenItComesAfterThePanelIsDrawn() {
        val room = ownRoom("Late Topic House")
        screen = StandInTests.enterRoom(room.channelId)
        val activity = screen!!.get()
        // the server answers the topics only once the panel's first page shows its empty topic field
        val topics = StandInTests.server.handlerOf("rest/channel/pk/topics")!!
        val drawn = CountDownLatch(1)
        StandInTests.server.on("rest/channel/pk/topics") { call -> drawn.await(15, TimeUnit.SECONDS); topics(call) }
        try {
            val panel = openPanel(activity)
            // This waits for the topic field to exist while the topics answer is still held back.
            StandInTests.await { activity.supportFragmentManager.findFragmentByTag("f0")?.view?.findViewById<EditText>(R.id.pk_topic_input) != null }
            drawn.countDown()
            // Only after the release must the page show "Best song", so the late answer has to
            // fill a field that was already drawn.
            page(activity, panel, 0)
        } finally {
            // A second countDown does nothing on a released latch, but on failure it frees the
            // blocked server call before the handler is put back for later tests.
            drawn.countDown()
            StandInTests.server.on("rest/channel/pk/topics", topics)
        }
    }

    @Test
    fun theTopicFieldDrawnAgainKeepsOneHandlerForItsEdits() {
        val room = ownRoom("Topic Watch House")
        screen = StandInTests.enterRoom(room.channelId)
        val activity = screen!!.get()
        val list = page(activity, openPanel(activity), 0)
        // the one-against-one page, with a row a seat, scrolled to its button and back binds its topic row again
        row(list) { it is app.pk.viewdata.PkCreateButtonViewData }
        // shadowOf(topic).watchers lists every TextWatcher on the field; a binding that adds one
        // without removing the old one would leave two TextWatcherAdapter entries.
        val topic = row(list) { it is PkTopicViewData }.findViewById<EditText>(R.id.pk_topic_input)!!
        // one handler runs for each edit of the topic
        assertEquals(1, shadowOf(topic).watchers.count { it is TextWatcherAdapter })
    }

    @Test
    fun theChosenDurationIsShownAndACustomOneUsedAndOneOverTheLimitRefused() {
        val room = ownRoom("Custom Time House")
        screen = StandInTests.enterRoom(room.channelId)
        val activity = screen!!.get()
        val list = page(activity, openPanel(activity), 1)
        // Each call fetches the row again and returns its time label, whose isSelected flag the
        // assertions read.
        val option = { item: (PkItemSelectTimeViewData) -> Boolean -> row(list) { it is PkItemSelectTimeViewData && item(it) }.findViewById<TextView>(R.id.pk_create_time)!! }
        // a preset chosen is the one selected
        row(list) { it is PkItemSelectTimeViewData && it.timeValue == 5 }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The 5-minute preset was clicked, so it is selected and the 3-minute one is not.
        assertEquals(listOf(true, false), listOf(option { it.timeValue == 5 }.isSelected, option { it.timeValue == 3 }.isSelected))
        row(list) { it is PkItemSelectTimeViewData && it.isCustomize }.performClick()
        val input = shown<InputPkDurationDialogFragment>(activity)
        // The dialog states the limit before anything is typed.
        assertTrue(StandInTests.shows(input.requireView(), "At most 60 minutes"))
        val edit = input.requireView().findViewById<EditText>(R.id.input_edit)!!
        val confirm = input.requireView().findViewById<View>(R.id.bt_confirm)!!
        // over the team page's limit of 60 minutes: the dialog stays open
        edit.setText("75")
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 75 is above 60, so the dialog is still added after confirm.
        assertTrue(input.isAdded)
        edit.setText("45")
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 45 is within the limit, so confirm closes the dialog.
        assertFalse(input.isAdded)
        // the custom option shows the minutes chosen, selected in place of the preset
        val custom = option { it.isCustomize }
        assertEquals(listOf("45分钟", true, false), listOf(custom.text.toString(), custom.isSelected, option { it.timeValue == 5 }.isSelected))
        row(list) { it is app.pk.viewdata.PkCreateButtonViewData }.findViewById<View>(R.id.create_button)!!.performClick()
        // Creating is asynchronous, so the test waits until the store has a running PK for the
        // room.
        StandInTests.await { store.roomPlay.runningPk(room.channelId) != null }
        // The store keeps milliseconds: 45 × 60,000 = 2,700,000.
        assertEquals(45 * 60_000L, store.roomPlay.runningPk(room.channelId)!!.duration)
    }

    @Test
    fun theOwnerFindsAnotherRoomAndInvitesIt() {
        val room = ownRoom("Red House")
        val (rival, rivalRoom) = otherRoom("Blue House")
        screen = StandInTests.enterRoom(room.channelId)
        val activity = screen!!.get()
        val list = page(activity, openPanel(activity), 2)
        row(list) { it is PkCreateRoomItem }.findViewById<View>(R.id.pk_create_target_room_icon)!!.performClick()
        val search = shown<SelectPkChannelDialogFragment>(activity)
        // Results are read from this list both for the empty answer and for the match.
        val results = search.binding.recyclerView
        // an id no room owner has finds nothing
        search.binding.inputView.setText("1")
        search.binding.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StandInTests.await { StandInTests.shows(results, "No results") }
        // Searching by the rival owner's account id should find only that owner's room.
        search.binding.inputView.setText(rival.accountId.toString())
        search.binding.inputView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        StandInTests.await { StandInTests.shows(results, "Blue House") }
        results.getChildAt(0).performClick()
        // Picking a result both closes the search and puts the room's name into the panel's target
        // row.
        StandInTests.await { !search.isAdded && StandInTests.shows(row(list) { it is PkCreateRoomItem }, "Blue House") }
        row(list) { it is app.pk.viewdata.PkCreateButtonViewData }.findViewById<View>(R.id.create_button)!!.performClick()
        StandInTests.await { store.roomPk.invitations.any { it.fromChannelId == room.channelId } }
        val invitation = store.roomPk.invitations.single { it.fromChannelId == room.channelId }
        // The invitation goes from this room to the rival's room, with this room's owner as the
        // inviter.
        assertEquals(listOf(room.channelId, rivalRoom.channelId, room.ownerId), listOf(invitation.fromChannelId, invitation.toChannelId, invitation.inviterId))
    }

    @Test
    fun theInvitedRoomAcceptsAndTheRoomPkStarts() {
        val room = ownRoom("Blue Hall")
        val (inviter, inviterRoom) = otherRoom("Red Hall")
        // A pending invitation is seeded in the store, so the server holds one for this room when
        // the message arrives.
        store.roomPk.invitations.add(RoomPkInviteEndpoints.Invitation(inviterRoom.channelId, room.channelId, inviter.userId))
        screen = StandInTests.enterRoom(room.channelId)
        val activity = screen!!.get()
        // the inviting room's owner messages this room's owner, as the app does once the server took the invitation
        val request = """{"senderUserId":"${inviter.userId}","senderNickName":"${inviter.nickname}","targetChannelId":"${room.channelId}",""" +
            """"fromChannelId":"${inviterRoom.channelId}","fromChannelName":"Red Hall","topic":"Best joke","minutes":15}"""
        // The JSON goes after the "/yqpk/" prefix, and the message is sent from the inviter's peer
        // client to this room's owner.
        StandInTests.sendFrom(StandInTests.peerClient(inviter.userId), room.ownerId, "/yqpk/$request")
        val invite = shown<PkInviteDialogFragment>(activity)
        assertEquals("Room Red Hall invites you to a PK", invite.binding.channelInfo.text.toString())
        assertEquals("Duration: 15 minutes", invite.binding.timeInfo.text.toString())
        invite.binding.acceptButton.performClick()
        // Accepting has to both switch the model to a room-against-room game and close the invite
        // dialog.
        StandInTests.await { Models.pkModel.pkGameInfo?.type == PKModel.PkGameType.ChannelVsChannel && !invite.isAdded }
        val pk = store.roomPlay.runningPk(room.channelId)!!
        // The running PK belongs to the inviting room, with this room on the blue side and the
        // topic from the message.
        assertEquals(listOf(inviterRoom.channelId, room.channelId, "Best joke"), listOf(pk.channelId, pk.blueChannelId, pk.topic))
        // 15 minutes from the message becomes 15 × 60,000 = 900,000 ms.
        assertEquals(15 * 60_000L, pk.duration)
        // Accepting removes the invitation addressed to this room.
        assertTrue(store.roomPk.invitations.none { it.toChannelId == room.channelId })
        assertEquals(View.VISIBLE, activity.binding.thumbnailScordboard.visibility)
    }

    @Test
    fun theHistoryListsAFinishedPk() {
        val room = ownRoom("History House")
        // A round marked not running with scores 30 to 20 is what the history should list.
        store.roomPlay.pks.add(RoomPlayEndpoints.Pk(room.channelId, 1, "Best story", 5, emptyList(), emptyList()).apply {
            redScore = 30
            blueScore = 20
            running = false
        })
        screen = StandInTests.enterRoom(room.channelId)
        val activity = screen!!.get()
        val panel = openPanel(activity)
        // The page is awaited so the panel and its toolbar exist before the menu is clicked.
        page(activity, panel, 0)
        // the clock in the panel's title bar
        panel.getToolbar().getMenu().getChildAt(0).performClick()
        val history = shown<PKHistoryListFragment>(activity)
        val list = history.requireView().findViewById<RecyclerView>(R.id.pk_recycler_view)!!
        // Exactly one row is expected, because the store holds a single finished round for this
        // room.
        StandInTests.await { list.childCount == 1 }
        // The row shows the mode label and both scores.
        assertTrue(listOf("Team PK", "30", "20").all { StandInTests.shows(list.getChildAt(0), it) })
    }
}

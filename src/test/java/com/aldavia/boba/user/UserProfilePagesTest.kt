/*
 * Drives other users' profile and album screens against the server's store. profileOfUserGiven
 * seeds a user, a new gift and two sends of that gift from the logged-in user, then returns an
 * activity controller rather than an activity, so tests can call recreate. laidOut idles the main
 * looper, lays the window out at 1080 by 1080 and searches for a text. Because it returns a
 * Boolean, every wait can retry it until the data arrives. The album test seeds two pictures for
 * another user and two for the logged-in user, then deletes one of its own pictures through the
 * title bar.
 */
package com.aldavia.boba.user

import android.content.Intent
import android.os.Looper
import android.view.View
import com.aldavia.boba.StandInTests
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import standin.server.RoomEndpoints
import standin.server.AlbumEndpoints
import java.time.Duration

/**
 * Job 9, users: another user's profile shows their data and the gifts they received, also once created again; their
 * photo album lists their pictures.
 */
@RunWith(RobolectricTestRunner::class)
class UserProfilePagesTest {
    companion object {
        /**
         * A getter, so each read goes back to StandInTests.server.
         */
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            server
            ShadowLog.stream = System.out
        }
    }

    private fun await(done: () -> Boolean) = StandInTests.await(done)

    private fun laidOut(root: View, text: String): Boolean {
        // EXACTLY forces both sides to 1080 whatever the views ask for, so lists and walls get a
        // real size to bind rows into.
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        // Idling first lets posted updates reach the views before they are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.measure(exactly, exactly); root.layout(0, 0, 1080, 1080)
        return StandInTests.shows(root, text)
    }

    /** The profile page of a user [nickname] to whom the logged-in user gave [gift] twice (2 and 1). */
    private fun profileOfUserGiven(nickname: String, gift: String): ActivityController<UserDetailActivityNew> {
        // The online config is loaded before the login, and the logged-in id is read only after
        // it.
        StandInTests.loadOnlineConfig()
        StandInTests.logInNewUser()
        val store = server.store
        val me = Models.userModel.loggedUser!!.userId
        val other = synchronized(store) {
            val other = store.userForIdentity("GUEST", nickname) { it.nickname = nickname; it.signature = "likes tea" }
            // A fresh gift id each call: with 3 gifts already in the store the new one gets 9003,
            // since the id grows with the list.
            val id = 9000L + store.rooms.gifts.size
            store.rooms.gifts.add(RoomEndpoints.Gift(id, gift, 10))
            // Two sends of the same gift, counts 2 and 1, which the wall totals as the "X3" the
            // first test waits for.
            store.rooms.sentGifts.add(RoomEndpoints.SentGift("room", me, other.userId, id, 2, false, 20))
            store.rooms.sentGifts.add(RoomEndpoints.SentGift("room", me, other.userId, id, 1, false, 10))
            other
        }
        val app = RuntimeEnvironment.getApplication()
        // setup runs the activity through create, start and resume; the controller is returned so
        // a test can recreate it.
        return Robolectric.buildActivity(UserDetailActivityNew::class.java,
            Intent(app, UserDetailActivityNew::class.java).putExtra("user_id", other.userId)).setup()
    }

    @Test
    fun theProfileShowsTheUsersDataAndGiftsWall() {
        val nickname = "Noa " + (1000..9999).random()
        val gift = "Rose " + (1000..9999).random()
        val profile = profileOfUserGiven(nickname, gift).get()
        // The signature is asserted without waiting, so it must be set by the time the nickname
        // shows.
        await { profile.binding.tvNickName.text.toString() == nickname }
        assertEquals("likes tea", profile.binding.tvSign.text.toString())
        await { laidOut(profile.window.decorView, gift) }
        await { laidOut(profile.window.decorView, "X3") }
    }

    /** The profile created again (as on a rotation) shows the user's gifts again. */
    @Test
    fun theProfileCreatedAgainShowsTheGiftsAgain() {
        val gift = "Tulip " + (1000..9999).random()
        val profile = profileOfUserGiven("Ivo " + (1000..9999).random(), gift)
        await { laidOut(profile.get().window.decorView, gift) }
        // recreate replaces the activity instance, so each check calls profile.get() again instead
        // of keeping the old one.
        profile.recreate()
        await { laidOut(profile.get().window.decorView, gift) }
    }

    /** The gift level dialog, open on the profile, is shown again when the profile is created again. */
    @Test
    fun theGiftLevelDialogStaysOpenWhenTheProfileIsCreatedAgain() {
        val gift = "Lily " + (1000..9999).random()
        val profile = profileOfUserGiven("Eli " + (1000..9999).random(), gift)
        // The gift counts, which give the level icon its click, may come after the gifts.
        val levelIcon = { profile.get().findViewById<View>(com.aldavia.boba.R.id.level_icon) }
        // Both are required before the click, since the icon has no click listener until the gift
        // counts arrive.
        await { laidOut(profile.get().window.decorView, gift) && levelIcon()?.hasOnClickListeners() == true }
        levelIcon()!!.performClick()
        // The dialog is a child of one of the activity's fragments; singleOrNull gives null for
        // none and for more than one, so a duplicate dialog after recreation also fails the wait.
        val levelDialog = { profile.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<GiftLevelDialog>().singleOrNull() }
        await { levelDialog()?.isVisible == true }
        profile.recreate()
        await { levelDialog()?.isVisible == true }
    }

    @Test
    fun theAlbumListsTheUsersPicturesAndOnlyTheOwnerMayChangeIt() {
        StandInTests.logInNewUser()
        val store = server.store
        val me = Models.userModel.loggedUser!!.userId
        val other = synchronized(store) {
            val other = store.userForIdentity("GUEST", "album-$me")
            // Two pictures with ids 1 and 2, files p0.png and p1.png.
            store.albums.pictures[other.userId] = MutableList(2) { AlbumEndpoints.Picture(it + 1L, server.url + "p$it.png", it) }
            other
        }
        val app = RuntimeEnvironment.getApplication()
        val theirs = Robolectric.buildActivity(UserGalbeRenActivity::class.java,
            Intent(app, UserGalbeRenActivity::class.java).putExtra("user_id", other.userId)).setup().get()
        // "1/2" means the first of the two pictures is shown.
        await { theirs.binding.pageCounter.text.toString() == "1/2" }
        // A visitor gets no upload button; the owner's album below must show it.
        assertEquals(View.GONE, theirs.binding.uploadButton.visibility)

        // The owner's own pictures get ids 11 and 12, which keeps them apart from the other user's
        // ids 1 and 2.
        synchronized(store) { store.albums.pictures[me] = MutableList(2) { AlbumEndpoints.Picture(it + 11L, server.url + "m$it.png", it) } }
        val mine = Robolectric.buildActivity(UserGalbeRenActivity::class.java,
            Intent(app, UserGalbeRenActivity::class.java).putExtra("user_id", me)).setup().get()
        await { mine.binding.pageCounter.text.toString() == "1/2" }
        assertTrue(mine.binding.uploadButton.visibility == View.VISIBLE)
        // the title bar's delete icon removes the picture shown
        mine.findViewById<View>(com.aldavia.boba.R.id.title_bar_delete)!!.performClick()
        // The delete removes the picture on screen, the first one with id 11, leaving only 12.
        await { synchronized(store) { store.albums.pictures[me]!!.map { it.id } } == listOf(12L) }
    }
}

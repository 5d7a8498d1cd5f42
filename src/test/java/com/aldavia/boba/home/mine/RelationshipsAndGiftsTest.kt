/*
 * Robolectric tests that seed the shared server store with followers, mutual follows and received
 * gifts, then open the relationship, gift wall and gift details screens and wait until the screens
 * show the seeded names. Each test logs in a new user and edits the store inside
 * synchronized(store), so the server's threads never see a half-made change. Polling goes through
 * await over laidOut, which runs pending main-thread work and lays the window out again on every
 * try. One test wraps the myFollowers handler to record which pages are asked for, and puts the
 * original back in finally. Random four-digit suffixes keep names apart, since every test shares
 * one store.
 */
package com.aldavia.boba.home.mine

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.room2.SelectDialog2
import org.robolectric.shadows.ShadowDialog
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import app.chat2.FansListAdapter
import app.chat2.LoadingViewHolder
import java.util.Collections
import com.aldavia.boba.R
import com.aldavia.boba.StandInTests
import com.garlerix.model.Models
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import standin.server.RoomEndpoints
import java.time.Duration

/** Job 9, users: the relationships screen's fans and friends pages, and the gift wall of what the user received. */
@RunWith(RobolectricTestRunner::class)
class RelationshipsAndGiftsTest {
    companion object {
        /**
         * A getter, so each read goes to StandInTests.server rather than a copy kept here.
         */
        val server get() = StandInTests.server

        @BeforeClass @JvmStatic
        fun startServer() {
            // Only the read matters: it makes the server run before any test builds an activity.
            server
            // Sends Robolectric's captured android.util.Log output to standard output, so app logs
            // show in the test run.
            ShadowLog.stream = System.out
        }
    }

    /**
     * Hands the condition unchanged to StandInTests.await, which does the polling.
     */
    private fun await(done: () -> Boolean) = StandInTests.await(done)

    /**
     * Views filled by adapters or by network replies only show after the looper runs and a layout
     * pass happens, so this does both before it searches for the text.
     */
    private fun laidOut(root: View, text: String): Boolean {
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        // Idling first lets posted callbacks, such as delivered replies and adapter updates,
        // change the views before they are measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        root.measure(exactly, exactly); root.layout(0, 0, 1080, 1080)
        return StandInTests.shows(root, text)
    }

    /**
     * position goes in as the "defaultPosition" extra. The assertions below treat 2 as the fans
     * page and 0 as the friends page.
     */
    private fun page(position: Int) = Robolectric.buildActivity(MyRelationshipActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MyRelationshipActivity::class.java).putExtra("defaultPosition", position)).setup().get()

    /**
     * Two users follow the logged-in user, who follows back only the friend. The friend should
     * show on both pages; the fan should show only on the fans page.
     */
    @Test
    fun aFollowerShowsInFansAndAMutualFollowInFriends() {
        StandInTests.logInNewUser()
        val store = server.store
        val fan = "Fan " + (1000..9999).random()
        val friend = "Friend " + (1000..9999).random()
        synchronized(store) {
            // The !! fails the test at once if logInNewUser left no logged user.
            val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
            for (name in listOf(fan, friend)) {
                // The lambda sets the nickname the screens show.
                val other = store.userForIdentity("GUEST", name) { it.nickname = name }
                other.following.add(me.userId); me.followers.add(other.userId)
            }
            // A second lookup with the friend's identity gives back that same user, this time
            // without the lambda.
            val mutual = store.userForIdentity("GUEST", friend)
            // This follow back is the only thing that sets the friend apart from the fan.
            me.following.add(mutual.userId); mutual.followers.add(me.userId)
        }
        val fans = page(2).window.decorView
        // Both names must show, and both checks run again on every poll.
        await { laidOut(fans, fan) && laidOut(fans, friend) }

        val friends = page(0).window.decorView
        await { laidOut(friends, friend) }
        // Checked once, with no await. The friends page has already shown the friend, so its list
        // is loaded when the fan is found missing.
        assertFalse(laidOut(friends, fan))
    }

    /** The first view under [view], itself included, that [match] takes. */
    private fun find(view: View, match: (View) -> Boolean): View? =
        if (match(view)) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }

    /** The fans row (R.id.fans_ll) that shows [name], under [view]. */
    private fun rowOf(view: View, name: String) = find(view) { it.id == R.id.fans_ll && StandInTests.shows(it, name) }

    @Test
    fun followingAFanBackMakesThemAFriend() {
        StandInTests.logInNewUser()
        val store = server.store
        val fan = "Back " + (1000..9999).random()
        val (me, other) = synchronized(store) {
            val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
            val other = store.userForIdentity("GUEST", fan) { it.nickname = fan }
            other.following.add(me.userId); me.followers.add(other.userId)
            me to other
        }
        val activity = page(2)
        val fans = activity.window.decorView
        await { laidOut(fans, fan) }
        // The first fans_ll row that shows the name, then its operation label. The !! fails the
        // test if either view is missing.
        val operation = rowOf(fans, fan)!!.findViewById<TextView>(R.id.operation)!!
        assertEquals(activity.getString(R.string.follow), operation.text.toString())
        operation.performClick()
        // The cast fails if the latest dialog is not a SelectDialog2.
        val dialog = ShadowDialog.getLatestDialog() as SelectDialog2
        // Lets the dialog finish showing before its button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After this click the test expects the follow to be stored (next line), so in this dialog
        // cancelButton carries the follow.
        dialog.cancelButton.performClick()
        // Both sides of the follow are read under the store lock, because the server writes them
        // on its own thread.
        await { synchronized(store) { other.userId in me.following && me.userId in other.followers } }
        // The same label view is reused, so the row is expected to change in place to the
        // both-follow text.
        await { operation.text.toString() == activity.getString(R.string.fans_item_fragment_follow_both) }

        val friends = page(0).window.decorView
        await { laidOut(friends, fan) }
    }

    @Test
    fun theLoadingRowTappedWhileTheNextPageLoadsAsksForNoOtherPage() {
        StandInTests.logInNewUser()
        val store = server.store
        val tag = (1000..9999).random()
        // 65 followers make two full pages of 30 plus 5. A third page therefore exists, and asking
        // for it would show up in asked.
        val names = (1..65).map { "Many $it $tag" }
        synchronized(store) {
            val me = store.users.getValue(Models.userModel.loggedUser!!.userId)
            for (name in names) {
                val other = store.userForIdentity("GUEST", name) { it.nickname = name }
                other.following.add(me.userId); me.followers.add(other.userId)
            }
        }
        // Synchronized because the handler adds from server threads while the test reads.
        val asked = Collections.synchronizedList(ArrayList<Int>())
        // Kept, so the wrapper can call it and the finally block can restore it.
        val followers = server.handlerOf("rest/user/myFollowers")!!
        // Records each request's "current" page number, then answers with the original handler.
        server.on("rest/user/myFollowers") { call -> asked += call.int("current")!!; followers(call) }
        try {
            val fans = page(2).window.decorView
            var list: RecyclerView? = null
            // The list is assigned inside the lambda. The poll ends once that list exists and
            // holds the first page's 30 items.
            await { list = find(fans) { it is RecyclerView && it.adapter is FansListAdapter } as RecyclerView?; list != null && (list!!.adapter as FansListAdapter).items.size == 30 }
            val adapter = list!!.adapter as FansListAdapter
            // the list's end comes into view: its loading row asks for page 2, and is tapped before that page is in
            list!!.scrollToPosition(30)
            // A manual measure and layout at the list's own size applies the scroll and binds the
            // holder at 30.
            list!!.measure(View.MeasureSpec.makeMeasureSpec(list!!.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list!!.height, View.MeasureSpec.EXACTLY))
            list!!.layout(list!!.left, list!!.top, list!!.right, list!!.bottom)
            (list!!.findViewHolderForAdapterPosition(30) as LoadingViewHolder).container.performClick()
            // Gives a stray third request up to two seconds to arrive. The loop only ends early if
            // asked reaches 3, so a quiet two seconds is the passing path.
            val until = System.currentTimeMillis() + 2000
            while (asked.size < 3 && System.currentTimeMillis() < until) Thread.sleep(20)
            // 60 means both full pages are in.
            await { adapter.items.size >= 60 }
            // Exactly pages 1 and 2, each asked for once: the tap asked for neither a second page
            // 2 nor a page 3.
            assertEquals(listOf(1, 2), asked.toList())
            // newest followers first
            assertEquals(names.reversed().take(60), adapter.items.map { it.nickName })
        } finally {
            // Restored even when an assertion fails, so later tests on the shared server get the
            // normal handler.
            server.on("rest/user/myFollowers", followers)
        }
    }

    @Test
    fun theGiftWallListsTheGiftsReceived() {
        StandInTests.logInNewUser()
        val store = server.store
        val me = Models.userModel.loggedUser!!.userId
        val gift = "Tulip " + (1000..9999).random()
        synchronized(store) {
            // The identity includes the user id, so each logged-in user gets their own sender.
            val sender = store.userForIdentity("GUEST", "sender-$me")
            // The id grows with the gift list, so each added gift gets a new id. With 12 gifts
            // already present, the id is 9512.
            val id = 9500L + store.rooms.gifts.size
            store.rooms.gifts.add(RoomEndpoints.Gift(id, gift, 5))
            store.rooms.sentGifts.add(RoomEndpoints.SentGift("room", sender.userId, me, id, 4, false, 20))
        }
        val wall = Robolectric.buildActivity(MyGiftActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MyGiftActivity::class.java).putExtra("USER_ID", me)).setup().get()
        // The wall must show the new gift's name.
        await { laidOut(wall.window.decorView, gift) }

        // The details page is the host's gift details for the logged-in user.
        val details = Robolectric.buildActivity(MyGiftDetailsActivity::class.java).setup().get()
        // Robolectric's WebView shadow records the last URL passed to loadUrl.
        val url = shadowOf(details.requireViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The whole URL is compared, so the order of the query keys (userId, then lang) matters
        // too.
        assertEquals(server.url + "withdraw/gift_details.html?userId=$me&lang=" + Models.lang, url)
    }
}
